package math.ntt;

import app.core2.TypedHolder;
import app.reflect.calls.SupportUtils;
import app.util3.AppUtils;

import archive.zip.extra.ResidueSlot;

import java.util.Random;

import printer.PrecomputationPrinter;
import printer.StringSink;

import reduction.ResidueReducer;

import residue.Residue;

/**
 * <p>
 * Immutable, precomputed context for the Number Theoretic Transform (NTT).
 * </p>
 * <p>
 * This class holds all constant data required for a specific NTT size {@code N} (a power of 2)
 * and a specific {@link Residue} order (modulus).
 * </p>
 * <p>
 * Pre-storing these values avoids re-computation within the NTT loops.
 * </p>
 */
public final class NttPrecomputation {

	// --- Core Parameters ---

	/** Base 2 logarithm of the size N (e.g., if N=1024, logSize=10). */
	public final int logSize;
	/** The size N of the transform (e.g., 1024). */
	public final int size;
	/** The modulus (order) of the ring we operate in. */
	public final Residue ring;
	/**
	 * ψ: A primitive 2N-th root of unity modulo {@link #ring} order (ψ^N = -1),
	 * the smallest of its odd powers.
	 */
	public final long unityRoot;
	/** ψ^-1 (mod ring): The modular inverse of {@link #unityRoot}. */
	public final long unityRootInverse;
	/** N^-1 (mod ring): The modular inverse of the transform size N. */
	public final ResidueSlot sizeInverse;
	/**
	 * Holder of a {@link ResidueReducer} for the {@link #ring} order.
	 */
	public final TypedHolder reducer;

	// --- Precomputed Root Tables ---

	/**
	 * <p>
	 * Table of powers of the root, ψ.
	 * </p>
	 * <p>
	 * Ordering: ψ^i is stored at the bit-reversed index of {@code i}; index 0 holds 1.
	 * </p>
	 */
	public final ResidueSlot[] powers;

	/**
	 * <p>
	 * Table of powers of the inverse root, ψ^-1.
	 * </p>
	 * <p>
	 * Ordering: ψ^-i is stored at the bit-reversed index of {@code i - 1}, plus one; index 0 holds 1.
	 * </p>
	 */
	public final ResidueSlot[] inversePowers;

	public NttPrecomputation(int logSize, Residue ring) {
		this.logSize = logSize;
		size = 1 << logSize;
		this.ring = ring;
		long[] result = new long[1];
		long twiceSize = size * 2L;
		long order = ring.modulus - 1L;
		// For example, modulus 12289 with logSize 10 gives order 12288, twiceSize 2048 and
		// cofactor 6.
		long cofactor = order / twiceSize;
		// The modulus must allow a root of unity of order 2N
		if (order - cofactor * twiceSize == 0L) {
			Random random = new Random();
			int attempts = 0;
			long candidate;
			// Look for an element whose N-th power is -1
			do {
				attempts++;
				// Raising a random residue to the cofactor gives an element whose order divides
				// 2N. It is accepted only when its N-th power is modulus-1.
				candidate = SupportUtils.modPow(result[0] = SupportUtils.reduce(random.nextLong(), ring), cofactor, ring);
				result[0] = candidate;
			} while ((candidate == 0L || SupportUtils.modPow(candidate, twiceSize >>> 1, ring) != ring.modulus - 1L) && attempts < 100);
			// Gives up after 100 attempts and falls through to the exception below.
			long root = result[0];
			if (root != 0L && SupportUtils.modPow(root, twiceSize >>> 1, ring) == ring.modulus - 1L) {
				long first = result[0];
				long square = SupportUtils.modMultiply(first, first, ring);
				long power = result[0];
				// Keep the smallest odd power of the root
				for (int k = 0; k < twiceSize; k += 2) {
					if (power < result[0]) {
						result[0] = power;
					}
					power = SupportUtils.modMultiply(power, square, ring);
				}
				unityRoot = result[0];
				if (!AppUtils.modInverse(unityRoot, ring.modulus, result)) {
					throw new IllegalArgumentException("invalid modulus");
				}
				unityRootInverse = result[0];
				powers = new ResidueSlot[size];
				for (int k = 0; k < size; k++) {
					powers[k] = new ResidueSlot();
				}
				ResidueSlot factor = new ResidueSlot();
				factor.set(unityRoot, ring);
				long current = unityRoot;
				for (int k = 1; k < size; k++) {
					// With logSize 3, k=1 maps to index 4. The logSize 0 guard avoids a shift by
					// 32, which Java would treat as no shift.
					powers[logSize == 0 ? 0 : Integer.reverse(k) >>> 32 - logSize].set(current, ring);
					current = SupportUtils.modMultiplySlot(current, factor, ring);
				}
				// The loop never writes index 0, because every k from 1 on reverses to a nonzero
				// index.
				powers[0].set(1L, ring);
				this.inversePowers = new ResidueSlot[size];
				for (int k = 0; k < size; k++) {
					this.inversePowers[k] = new ResidueSlot();
				}
				factor.set(unityRootInverse, ring);
				long currentInverse = unityRootInverse;
				for (int k = 1; k < size; k++) {
					ResidueSlot[] inversePowers = this.inversePowers;
					int previous = k - 1;
					int index;
					if (logSize == 0) {
						index = 0;
					} else {
						index = Integer.reverse(previous) >>> 32 - logSize;
					}
					// With logSize 3, k=2 goes to index rev(1)+1 = 5. Since k-1 never reaches
					// size-1, the index stays below size.
					index++;
					inversePowers[index].set(currentInverse, ring);
					currentInverse = SupportUtils.modMultiplySlot(currentInverse, factor, ring);
				}
				this.inversePowers[0].set(1L, ring);
				if (!AppUtils.modInverse(size, ring.modulus, result)) {
					throw new IllegalArgumentException("invalid modulus");
				}
				sizeInverse = new ResidueSlot();
				sizeInverse.set(result[0], ring);
				ResidueReducer residueReducer = new ResidueReducer(ring);
				this.reducer = new TypedHolder(residueReducer, 8);
				return;
			}
		}
		// Thrown when 2N does not divide modulus-1, when no root is found, or when an inverse is
		// missing.
		throw new IllegalArgumentException("invalid modulus");
	}

	@Override
	public final String toString() {
		return new PrecomputationPrinter(this, new StringSink()).toString();
	}

}
