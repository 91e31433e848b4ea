/*
 * Checks that the parameters are set, that the scheme is 2 or 4 and that batching is enabled, then
 * precomputes per-slot data for a polynomial of degree n, all in the constructor. It builds a
 * chain of odd powers of the plain modulus value under the arithmetic modulus, and a permutation
 * table, slotIndexes, that maps slot positions in bit-reversed order. Only slotIndexes and parms
 * are kept in fields.
 */
package app.crypto.bfv;

import app.reflect.calls.ResultKt;

import helpers.CameraPresence;

import params.CipherText;
import params.PolyContext;
import params.PrefsStore;

import residue.Residue;

public final class BatchEncoder {
  public final int[] slotIndexes;
  public final PrefsStore parms;

  public final int slotCount;

  public BatchEncoder(PrefsStore parms) {
    if (!parms.parametersSet()) {
      throw new IllegalArgumentException("encryption parameters are not set correctly");
    }
    CipherText context_data = parms.firstContextData();
    PolyContext cd = context_data.poly;
    int scheme = cd.scheme;
    if (scheme != 2 && scheme != 4) {
      throw new IllegalArgumentException("unsupported scheme");
    }
    if (!context_data.coeffModulus.usingBatching) {
      throw new IllegalArgumentException("encryption parameters are not valid for batching");
    }
    this.parms = parms;

    int n = cd.polyDegree;
    slotCount = n;
    long[] powers = new long[slotCount];

    long root = context_data.plainModulus.value;
    Residue arithmeticModulus = cd.modulus;

    // matrixModulus is root squared modulo the arithmetic modulus, and each step multiplies by it,
    // so powers[i] is root^(2i+1): root, root^3, root^5 and so on.
    long matrixModulus = ResultKt.mulMod(root, root, arithmeticModulus);

    powers[0] = root;

    for (int i = 1; i < slotCount; ++i) {
      powers[i] = ResultKt.mulMod(powers[i - 1], matrixModulus, arithmeticModulus);
    }

    int logn = CameraPresence.log2(slotCount);
    slotIndexes = new int[slotCount];

    // Bit-reversed slot positions for successive powers of 3 modulo 2n
    int half = slotCount >>> 1;
    // m = 2n, so & (m - 1) reduces modulo 2n when n is a power of two. For n = 8, m = 16 and
    // genPower runs 1, 3, 9, 11 (27 & 15 = 11). For genPower 3, slotIndexes[1] is the 3-bit
    // reversal of 1, which is 4, and slotIndexes[5] is the reversal of (16-3-1)>>1 = 6, which is
    // 3.
    int m = slotCount << 1;
    long genPower = 1L;
    for (int i = 0; i < half; i++) {
      long index2 = m - genPower - 1L >> 1;
      // With logn 0 a shift of 64 would be taken modulo 64 and leave the value unshifted, so 0 is
      // written directly.
      slotIndexes[i] = (int) (logn == 0 ? 0L : Long.reverse(genPower - 1L >> 1) >>> 64 - logn);
      slotIndexes[half | i] = (int) (logn == 0 ? 0L : Long.reverse(index2) >>> 64 - logn);
      genPower = genPower * 3L & m - 1;
    }
  }
}
