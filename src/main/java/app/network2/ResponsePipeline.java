/*
 * Pipeline whose phase list is chosen by an integer type at construction. The phase objects are
 * static, so all instances share them. isEnabled returns true for every type.
 */
package app.network2;

import parse.EmployeeRepository;

import pipeline.AboutAppRefreshBlock;

public final class ResponsePipeline extends AboutAppRefreshBlock {
   public static final EmployeeRepository After;
   public static final EmployeeRepository AfterAlt;
   public static final EmployeeRepository Before;
   public static final EmployeeRepository Parse;
   public static final EmployeeRepository Receive;
   public static final EmployeeRepository State;
   public static final EmployeeRepository StateAlt;
   public static final EmployeeRepository Transform;
   public final int type;
   public final boolean isSingleFlow;

   static {
      Before = new EmployeeRepository("Before", 2, false);
      State = new EmployeeRepository("State", 2, false);
      After = new EmployeeRepository("After", 2, false);
      Receive = new EmployeeRepository("Receive", 2, false);
      Parse = new EmployeeRepository("Parse", 2, false);
      Transform = new EmployeeRepository("Transform", 2, false);
      // StateAlt and AfterAlt reuse the names State and After but are separate instances from the
      // shared State and After.
      StateAlt = new EmployeeRepository("State", 2, false);
      AfterAlt = new EmployeeRepository("After", 2, false);
   }

   /**
    * phases must be static because it runs as the super() argument, before any instance field is
    * set.
    */
   public ResponsePipeline(int type) {
      super(phases(type));
      this.type = type;
      this.isSingleFlow = true;
   }

   // Type 1 uses the receive/parse/transform phases, every other type the before/state/after phases
   private static EmployeeRepository[] phases(int type) {
      switch(type) {
      case 1:
         return new EmployeeRepository[]{ResponsePipeline.Receive, ResponsePipeline.Parse, ResponsePipeline.Transform, ResponsePipeline.StateAlt, ResponsePipeline.AfterAlt};
      default:
         return new EmployeeRepository[]{ResponsePipeline.Before, ResponsePipeline.State, ResponsePipeline.After};
      }
   }

   @Override
   public final boolean isEnabled() {
      // Every branch returns isSingleFlow, which the constructor always sets true, so the type has
      // no effect on the result.
      switch (this.type) {
         case 0:
         default:
            return this.isSingleFlow;
      }
   }
}
