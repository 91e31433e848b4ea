package app.descriptors;

import java.util.Collection;
import java.util.Set;

import app.javamodel.CellStyle;
import app.javamodel.FirefightingEffect;
import app.names.AvailabilityLambda;

/**
 * Exposes the function, property and classifier names a scope declares. It also looks up the
 * properties, the type alias or the functions for a single name.
 */
public interface DeclaredMemberProvider {

  Set getFunctionNames();



  Set getPropertyNames();

  Set getClassifierNames();
  CellStyle getProperties(AvailabilityLambda name);

  FirefightingEffect getTypeAlias(AvailabilityLambda name);
  Collection getFunctions(AvailabilityLambda name);

}
