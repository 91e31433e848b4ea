/*
 * Declares twelve extension descriptors through nl.o_2, and registerExtensions adds each of them
 * to an nl.h_2 registry. Ten are message-typed extensions at field 150, 152 or 153 that hold
 * EmployeeRepository values, and no two share both the containing message and the number. The
 * other two use number 151: an INT32 on ExtendableMessage and an AvailabilityLambda message on
 * ProtoProperty.
 */
package proto.registry;

import messages.AvailabilityLambda;
import messages.ContinuationCase0;
import messages.EmployeeRepository;
import messages.ExtendableMessage;
import messages.FeatureList;
import messages.FormRecomposeBlock;
import messages.ItemCheckContinuation;
import messages.ItemComposables;
import messages.ProtoProperty;
import messages.SeparatorWidget;
import messages.SharedComposablesKt;

/**
 * Extensions declared on the generated messages, and their registration.
 */
public abstract class ProtoExtensions {
  
  /**
   * Unlike the e calls below, this f call passes 0 and null in its second and third slots and uses
   * the INT32 type with Integer.
   */
  public static final nl.n_2 intExtension = 
      nl.o_2.f(
          ExtendableMessage.DEFAULT_INSTANCE, 
          0, 
          null, 
          151, 
          nl.m0_2.INT32, 
          Integer.class);
  
  
  /**
   * Field 150 appears on eight containing messages, which stays valid because each pairing of
   * containing message and number is distinct.
   */
  public static final nl.n_2 messageExtension150A = 
      nl.o_2.e(
          FeatureList.DEFAULT_INSTANCE,
          EmployeeRepository.DEFAULT_INSTANCE,
          150, 
          nl.m0_2.MESSAGE,
          EmployeeRepository.class);
  
  public static final nl.n_2 messageExtension150B = 
      nl.o_2.e(
          ContinuationCase0.DEFAULT_INSTANCE,
          EmployeeRepository.DEFAULT_INSTANCE,
          150, 
          nl.m0_2.MESSAGE,
          EmployeeRepository.class);
  
  public static final nl.n_2 messageExtension150C = 
      nl.o_2.e(
          SeparatorWidget.DEFAULT_INSTANCE,
          EmployeeRepository.DEFAULT_INSTANCE,
          150, 
          nl.m0_2.MESSAGE,
          EmployeeRepository.class);
  
  public static final nl.n_2 messageExtension150D = 
      nl.o_2.e(
          ProtoProperty.DEFAULT_INSTANCE,
          EmployeeRepository.DEFAULT_INSTANCE,
          150, 
          nl.m0_2.MESSAGE,
          EmployeeRepository.class);
  
  /**
   * ProtoProperty carries four extensions, at 150, 151, 152 and 153, so a new extension on it
   * needs a number outside that set.
   */
  public static final nl.n_2 messageExtension152 = 
      nl.o_2.e(
          ProtoProperty.DEFAULT_INSTANCE,
          EmployeeRepository.DEFAULT_INSTANCE,
          152, 
          nl.m0_2.MESSAGE,
          EmployeeRepository.class);
  
  public static final nl.n_2 messageExtension153 = 
      nl.o_2.e(
          ProtoProperty.DEFAULT_INSTANCE,
          EmployeeRepository.DEFAULT_INSTANCE,
          153, 
          nl.m0_2.MESSAGE,
          EmployeeRepository.class);
  
  /**
   * This is a MESSAGE extension whatever its name, and AvailabilityLambda's default instance fills
   * both the second and third slots.
   */
  public static final nl.n_2 enumExtension = 
      nl.o_2.f(
          ProtoProperty.DEFAULT_INSTANCE,
          AvailabilityLambda.DEFAULT_INSTANCE,
          AvailabilityLambda.DEFAULT_INSTANCE,
          151, 
          nl.m0_2.MESSAGE,
          AvailabilityLambda.class);
  
  /**
   * Like the three declarations after it, this is a MESSAGE extension holding EmployeeRepository
   * at field 150, whatever the field name suggests.
   */
  public static final nl.n_2 stringExtension = 
      nl.o_2.e(
          ItemComposables.DEFAULT_INSTANCE,
          EmployeeRepository.DEFAULT_INSTANCE,
          150, 
          nl.m0_2.MESSAGE,
          EmployeeRepository.class);
  
  public static final nl.n_2 boolExtension = 
      nl.o_2.e(
          SharedComposablesKt.DEFAULT_INSTANCE,
          EmployeeRepository.DEFAULT_INSTANCE,
          150, 
          nl.m0_2.MESSAGE,
          EmployeeRepository.class);
  
  public static final nl.n_2 bytesExtension = 
      nl.o_2.e(
          FormRecomposeBlock.DEFAULT_INSTANCE,
          EmployeeRepository.DEFAULT_INSTANCE,
          150, 
          nl.m0_2.MESSAGE,
          EmployeeRepository.class);
  
  public static final nl.n_2 floatExtension = 
      nl.o_2.e(
          ItemCheckContinuation.DEFAULT_INSTANCE,
          EmployeeRepository.DEFAULT_INSTANCE,
          150, 
          nl.m0_2.MESSAGE,
          EmployeeRepository.class);

  /**
   * Each of the twelve descriptors above goes to registry.a exactly once, in declaration order.
   */
  public static void registerExtensions(nl.h_2 registry) {
    registry.a(intExtension);
    registry.a(messageExtension150A);
    registry.a(messageExtension150B);
    registry.a(messageExtension150C);
    registry.a(messageExtension150D);
    registry.a(messageExtension152);
    registry.a(messageExtension153);
    registry.a(enumExtension);
    registry.a(stringExtension);
    registry.a(boolExtension);
    registry.a(bytesExtension);
    registry.a(floatExtension);
  }
}
