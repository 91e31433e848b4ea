package compare;

/** Compares fields pairwise for an equals(): {@link #equal} stays true while every compared pair is equal. */
public final class EqualityAccumulator {
    public boolean equal = true;

    public void compareInts(int a, int b) {
        equal = equal && a == b;
    }

    public void compareLongs(long a, long b) {
        equal = equal && a == b;
    }
}
