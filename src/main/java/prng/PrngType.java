/*
 * Lists the PRNG kinds; value is the number PrngState writes and maps back.
 */
package prng;

public enum PrngType {
    UNKNOWN(0),
    BLAKE2XB(1),
    SHAKE256(2);

    public final int value;

    PrngType(int value) {
        this.value = value;
    }
}
