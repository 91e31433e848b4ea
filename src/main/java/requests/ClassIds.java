/*
 * Shared ml.c_2 value built from the name java.lang.Class.
 */
package requests;

public abstract class ClassIds {
   public static final ml.c_2 JAVA_CLASS_ID = new ml.c_2("java.lang.Class");
}
