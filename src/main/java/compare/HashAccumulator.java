package compare;

/** Builds a hashCode() from fields in order, as 31 * hash + the field's hash. */
public final class HashAccumulator {
    public int hash = 17;

    public void addInt(int value) {
        hash = 31 * hash + value;
    }

    public void addLong(long value) {
        hash = 31 * hash + Long.hashCode(value);
    }
}
