/*
 * Value holder for a method's return type, value parameters, type parameters and errors, with
 * equality and hashing over those four fields. toString also prints a receiver type that is always
 * null and a stable-parameter-names flag that is always false. These never vary, so leaving them
 * out of equals and hashCode keeps the two consistent.
 */
package app.descriptors;

import java.util.ArrayList;
import java.util.List;

import app.hashing.HashCodes;
import app.modifiers.ModifierExt;

public final class MethodSignatureData {

  public final dm.y_2 returnType;
  public final List valueParameters;

  public final ArrayList typeParameters;
  public final List errors;


  public MethodSignatureData(dm.y_2 returnType, List valueParameters, ArrayList typeParameters, List errors) {
    this.returnType = returnType;
    this.valueParameters = valueParameters;

    this.typeParameters = typeParameters;
    this.errors = errors;
  }



  @Override
  public final boolean equals(Object other) {

    if(this != other) {
      if(other instanceof MethodSignatureData description) {

        // returnType must be non-null, because equals and hashCode call methods on it. The lists
        // compare element by element and in order.
        if(this.returnType.equals(description.returnType) && this.valueParameters.equals(description.valueParameters) && this.typeParameters.equals(description.typeParameters) && this.errors.equals(description.errors)) {

          return true;
        }

        return false;
      }

      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {

    // Multiplying by 961, which is 31 squared, scales the return type's hash before the value
    // parameters are combined in.
    int hashCode = HashCodes.combine(this.returnType.hashCode() * 961, 31, this.valueParameters);
    int hashCode2 = ModifierExt.combineFlag((this.typeParameters.hashCode() + hashCode) * 31, 31, false);
    // Every input to this hash is one of the four fields compared in equals, so equal objects give
    // equal hashes.
    return this.errors.hashCode() + hashCode2;
  }



  @Override
  public final String toString() {

    StringBuilder labelBuilder = new StringBuilder();
    labelBuilder.append("MethodSignatureData(returnType=");
    labelBuilder.append(this.returnType);
    labelBuilder.append(", receiverType=");
    labelBuilder.append((Object)null);
    labelBuilder.append(", valueParameters=");
    labelBuilder.append(this.valueParameters);
    labelBuilder.append(", typeParameters=");
    labelBuilder.append(this.typeParameters);
    labelBuilder.append(", hasStableParameterNames=");
    labelBuilder.append(false);
    labelBuilder.append(", errors=");
    return ModifierExt.appendAndFinish(labelBuilder, this.errors, ')');
  }
}
