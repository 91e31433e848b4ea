/*
 * Parameter object with no fields. Its equality accepts only another EmptyPrngParams, and its hash
 * starts from 17 * 37 = 629.
 */
package prng;

public final class EmptyPrngParams {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes; null yields a null class and so returns false.
        Class<?> cls = obj == null ? null : obj.getClass();
        if (EmptyPrngParams.class != cls) {
            return false;
        }
        EmptyPrngParams emptyPrngParams = (EmptyPrngParams) obj;
        jo.a_2 builder = new jo.a_2();
        if (builder.a) {
            builder.a = true;
        }
        builder.d(null, null);
        return builder.a;
    }

    @Override
    public final int hashCode() {
        jo.b_2 builder = new jo.b_2();
        builder.b = 17 * 37;
        builder.d(null);
        return builder.b;
    }
}
