/*
 * Contract joining ik.l and ik.y_2 with access to a dispatcher, a label, settings and a
 * description of the label.
 */
package scopes;

public interface ScopedContext extends ik.l, ik.y_2 {
   androidx.core.view.c_2 getDispatcher();

   Named getLabel();

   jl.g_2 getSettings();

   nl.a_2 describeLabel();
}
