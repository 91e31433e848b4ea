/*
 * Mutable float start and end, both 0 until assigned.
 */
package app.carousel;

public final class Range2 {
    public float start;
    public float end;

    public Range2(int i) {
    }

    public Range2() {
    }
}
