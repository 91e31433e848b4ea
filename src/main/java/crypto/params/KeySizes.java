/*
 * Defines six KeySizes constants with no fields, two created beside an e_2 of 128 and four beside
 * an e_2 of 256.
 */
package crypto.params;

import qo.e_2;

public final class KeySizes {
    public static final KeySizes size128A;
    public static final KeySizes size128B;
    public static final KeySizes size256A;
    public static final KeySizes size256B;
    public static final KeySizes size256C;
    public static final KeySizes size256D;

    // The e_2 instances built here are discarded.
    static {
        new e_2(128, 0);
        // The instances carry no data, so these constants can be told apart only by reference
        // identity.
        size128A = new KeySizes();
        new e_2(128, 0);
        size128B = new KeySizes();
        new e_2(256);
        size256A = new KeySizes();
        new e_2(256);
        size256B = new KeySizes();
        new e_2(256);
        size256C = new KeySizes();
        new e_2(256);
        size256D = new KeySizes();
    }

}
