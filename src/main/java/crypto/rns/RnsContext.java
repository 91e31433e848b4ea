package crypto.rns;

import app.reflect.calls.SupportUtils;

import app.util.CollectionUtils;

import app.util3.AppUtils;

import archive.zip.extra.CoefficientLift;

import bits.CameraPresence;

import math.basis.RnsBasis;

import java.util.Arrays;
import java.util.stream.IntStream;

import generators.ResidueArrayGenerator;

import math.ntt.NttPrecomputation;

import conversion.PolyBlock;

import network.response.CoroutineUtils;

import residue.Residue;
import residue.ValueFactory;

import primes.PrimeChecker;

/**
 * Sets up the residue number system bases for a polynomial degree, a coefficient modulus
 * and a plaintext modulus, together with the values precomputed from them.
 */
public final class RnsContext {
    /**
     * Plaintext modulus.
     */
    public final Residue plainModulus;

    /**
     * Polynomial modulus degree.
     */
    public final int polyDegree;

    /**
     * First generated prime, appended to {@link #baseP} to build {@link #baseQP}.
     */
    public final Residue firstPrime;

    /**
     * Second generated prime, paired with the plaintext modulus in {@link #basePExt}.
     */
    public final Residue secondPrime;

    /**
     * Auxiliary modulus 2^32.
     */
    public final Residue specialPrime;

    /**
     * Copy of the coefficient modulus basis.
     */
    public final RnsBasis baseQ;

    /**
     * Basis built from {@link #baseP} and {@link #firstPrime}.
     */
    public final RnsBasis baseQP;

    /**
     * Plaintext modulus and {@link #secondPrime}; null when the plaintext modulus is zero.
     */
    public RnsBasis basePExt;

    /**
     * Converter from {@link #baseQ} to {@link #basePExt}.
     */
    public PolyBlock converter;

    /**
     * Generated primes that follow {@link #firstPrime} and {@link #secondPrime}.
     */
    public final RnsBasis baseP;

    /**
     * Inverse of the combined Q values modulo each prime of {@link #baseQP}.
     */
    public final CoefficientLift[] deltaRns;

    /**
     * Inverse of {@link #specialPrime} modulo each prime of {@link #baseQP}.
     */
    public final CoefficientLift[] halfDeltaRns;

    /**
     * Combined Q values reduced modulo each prime of {@link #baseQP}.
     */
    public final long[] qInvResidues;

    /**
     * Inverse of {@link #secondPrime} modulo the plaintext modulus.
     */
    public CoefficientLift tRns;

    /** Combined values of {@link #basePExt} reduced modulo each Q prime. */
    public CoefficientLift[] pRns;

    /** Negated inverse of the combined Q values modulo each prime of {@link #basePExt}. */
    public CoefficientLift[] qpRns;

    /** Inverse value of last prime modulus mod table Q. */
    public final CoefficientLift[] reducedRns;

    /**
     * Combined P values reduced modulo each Q prime.
     */
    public final long[] deltaResidues;

    /**
     *
     * Construct an instance of RnsContext requires adequate particular value.
     *
     * @param polyModulusDegree polynomial modulus degree, between 2 and 131072.
     * @param coeffModulus RNS basis of the coefficient modulus, 1 to 256 primes.
     * @param plainModulus plaintext modulus.
     */
    public RnsContext(
            int polyModulusDegree,
            RnsBasis coeffModulus,
            Residue plainModulus
    ) {
        // An empty basis is rejected. Later code indexes the last Q prime and sizes arrays as
        // coeffCount - 1.
        if (!(1 <= coeffModulus.size && coeffModulus.size <= 256)) {
            throw new IllegalArgumentException("rns base is invalid.");
        }

        // The local polyDegree is the floor log2 that is passed to NttPrecomputation, for example
        // 4096 gives 12. The field keeps the degree itself.
        var polyDegree = CameraPresence.floorLog2(polyModulusDegree);
        if (!(polyDegree >= 0 && polyModulusDegree <= 131072 && polyModulusDegree >= 2
                && (1 << polyDegree) == polyModulusDegree)) {
            throw new IllegalArgumentException("polyModulusDegree is invalid.");
        }

        this.plainModulus = plainModulus;
        this.polyDegree = polyModulusDegree;

        var coeffCount = coeffModulus.size;
        // Gives baseP coeffCount primes while t bits + 32 + Q bits stay below 61 * (coeffCount +
        // 1), otherwise one more. Example: 2 Q primes, 100 Q bits and a 20-bit t give 152 < 183,
        // so 2.
        var bitLength = CameraPresence.productBitLength(coeffModulus.values, coeffCount);
        // Number of P primes: one more than Q when the bit budget would be exceeded
        var requiredPrimeCount = plainModulus.bitLength + 32 + bitLength
                < 61 + 61 * coeffCount ? coeffCount : coeffCount + 1;

        var primeMaxBitSize = CollectionUtils.primeCount(requiredPrimeCount, 1, true);
        var primeSearchLoopCount = CollectionUtils.primeCount(primeMaxBitSize, 1, true);
        // step must be non-zero, because the division below throws ArithmeticException on 0.
        var step = CollectionUtils.primeStep(2, polyModulusDegree, true);
        // Candidates are k * step + 1 below 2^61. For a step of 8192, base is 2^48 - 1 and the
        // first candidate is 2^61 - 8191.
        var base = ((1L << 61) - 1) / step;

        var primeBase = base * step;
        var currentPrime = primeBase + 1L;

        var loopIdx = 0;
        Residue[] powers5 = new Residue[primeSearchLoopCount];

        // Candidates are 1 modulo step, searched downward from below 2^61 while above 2^60
        var lowerLimit = 1L << 60;
        // Primes are collected in descending order, each equal to 1 modulo step, and the search
        // stops at 2^60.
        while (primeSearchLoopCount > 0 && currentPrime > lowerLimit) {
            if (PrimeChecker.isPrime(currentPrime)) {
                powers5[loopIdx] = new Residue(currentPrime);
                loopIdx++;
                primeSearchLoopCount--;
            }
            currentPrime -= step;
        }
        if (primeSearchLoopCount > 0) {
            throw new IllegalArgumentException("failed to find enough qualifying primes, please check factor and bitSize");
        }

        // The largest prime becomes firstPrime and the next becomes secondPrime. The following
        // requiredPrimeCount primes form baseP.
        this.firstPrime = powers5[0];
        this.secondPrime = powers5[1];
        Residue[] qPrimes = new Residue[requiredPrimeCount];
        // Throws IndexOutOfBoundsException unless at least requiredPrimeCount + 2 primes were
        // collected.
        System.arraycopy(powers5, 2, qPrimes, 0, requiredPrimeCount);

        // Both factors are long literals, so the product is 4294967296. Multiplied as ints it
        // would overflow to 0.
        this.specialPrime = new Residue(0x00000000_10000L * 0x00000000_10000L);

        /*
         * Copy the coefficient modulus basis.
         */
        RnsBasis qCopy = new RnsBasis(2);
        // The size is assigned inside this expression, so the lines after it already use
        // coeffModulus.size. Residues are rebuilt from their values.
        qCopy.residues = (Residue[]) Arrays.stream(IntStream.range(0, qCopy.size = coeffModulus.size)
                .mapToLong(new RnsLongFunction(coeffModulus, 1)).toArray())
                .mapToObj(new ValueFactory()).toArray(new ResidueArrayGenerator(2));
        // These arrays are fresh copies. The CoefficientLift elements are the same objects as in
        // coeffModulus.
        qCopy.values = new long[qCopy.size];
        System.arraycopy(coeffModulus.values, 0, qCopy.values, 0, qCopy.size);
        qCopy.lifts = new CoefficientLift[qCopy.size];
        System.arraycopy(coeffModulus.lifts, 0, qCopy.lifts, 0, qCopy.size);
        qCopy.matrix = new long[qCopy.size][qCopy.size];
        for (int i = 0; i < qCopy.size; i++) {
            System.arraycopy(coeffModulus.matrix[i], 0, qCopy.matrix[i], 0, qCopy.size);
        }
        baseQ = qCopy;
        baseP = new RnsBasis(qPrimes);
        baseQP = baseP.appendResidue(firstPrime);
        baseQP.appendResidue(specialPrime);

        int extCount;
        // extCount sizes qpRns, and stays 0 when basePExt is not built.
        if (!plainModulus.isZero()) {
            basePExt = new RnsBasis(new Residue[] { plainModulus, secondPrime });
            extCount = 2;
        } else {
            extCount = 0;
        }

        /*
         * Set up NTT tables for each prime of baseQP; any failure is reported as invalid bases.
         */
        NttPrecomputation[] ntt = new NttPrecomputation[primeMaxBitSize];
        // Any exception, including an index past the end of ntt, is reported as
        // IllegalArgumentException("invalid rns bases").
        try {
            for (int i = 0; i < baseQP.residues.length; i++) {
                var prime = baseQP.residues[i];
                ntt[i] = new NttPrecomputation(polyDegree, prime);
            }
        } catch (Exception err) {
            throw new IllegalArgumentException("invalid rns bases");
        }

        /*
         * Base converters between the bases.
         */
        if (!plainModulus.isZero()) {
            new PolyBlock(baseQ, new RnsBasis(new Residue[] { plainModulus }));
        }
        new PolyBlock(baseQ, baseQP);
        new PolyBlock(baseQ, new RnsBasis(new Residue[] { specialPrime }));
        new PolyBlock(baseP, baseQ);
        new PolyBlock(baseP, new RnsBasis(new Residue[]{ firstPrime }));

        // When the plaintext modulus is zero, converter remains null.
        if (basePExt != null) {
            converter = new PolyBlock(baseQ, basePExt);
        }

        /*
         * Combined P values modulo each Q prime.
         */
        deltaResidues = new long[coeffCount];
        for (int i = 0; i < deltaResidues.length; i++) {
            deltaResidues[i] = SupportUtils.reduceSequence(baseP.values, requiredPrimeCount, baseQ.residues[i]);
        }

        /*
         * Invert combined Q values modulo each prime of baseQP.
         */
        deltaRns = new CoefficientLift[primeMaxBitSize];
        // Every array is filled in two passes: first allocate each lift, then set it.
        for (int i = 0; i < primeMaxBitSize; i++) {
            deltaRns[i] = new CoefficientLift();
        }
        for (int i = 0; i < primeMaxBitSize; i++) {
            var qiLazy = SupportUtils.reduceSequence(baseQ.values, coeffCount, baseQP.residues[i]);

            var result = new long[1];
            // No inverse exists when a baseQP prime divides the Q product. For example, a Q prime
            // repeated in baseQP reduces the product to 0.
            if (!AppUtils.modInverse(qiLazy, baseQP.residues[i].value, result)) {
                throw new IllegalArgumentException("invalid rns bases");
            }
            deltaRns[i].set(result[0], baseQP.residues[i]);
        }

        var qTildeModFirstprimeInv = new long[1];
        {
            // The P product must be invertible modulo firstPrime.
            var inverted = AppUtils.modInverse(
                    SupportUtils.reduceSequence(baseP.values, requiredPrimeCount, firstPrime),
                    firstPrime.value, qTildeModFirstprimeInv);
            if (!inverted) {
                throw new IllegalArgumentException("invalid rns bases");
            }
        }
        long[] points = new long[] {0L, qTildeModFirstprimeInv[0]};
        long modulus = firstPrime.value;
        long[] result = new long[2];
        CoroutineUtils.fillPair(points, modulus, result);

        /*
         * Invert specialPrime modulo each prime of baseQP.
         */
        halfDeltaRns = new CoefficientLift[primeMaxBitSize];
        for (int i = 0; i < primeMaxBitSize; i++) {
            halfDeltaRns[i] = new CoefficientLift();
        }

        for (int i = 0; i < primeMaxBitSize; i++) {
            // All baseQP primes exceed 2^60, so this reduction leaves 2^32 unchanged.
            var value = SupportUtils.reduceOnce(specialPrime.value, baseQP.residues[i]);

            var inverse = new long[1];
            if (!AppUtils.modInverse(value, baseQP.residues[i].value, inverse)) {
                throw new IllegalArgumentException("invalid rns bases");
            }
            halfDeltaRns[i].set(inverse[0], baseQP.residues[i]);
        }

        var qInvModSpecialprime = new long[1];
        {
            // The Q product is invertible modulo 2^32 only when every Q value is odd.
            long qiLazy = SupportUtils.reduceSequence(baseQ.values, coeffCount, specialPrime);
            if (!AppUtils.modInverse(qiLazy, specialPrime.value, qInvModSpecialprime)) {
                throw new IllegalArgumentException("invalid rns bases");
            }
        }
        var x = qInvModSpecialprime[0];
        // Negate modulo specialPrime, keeping zero as zero
        var qModSpecialprimeInv = specialPrime.value - x;
        // Branch-free negation: x = 5 gives 2^32 - 5, while x = 0 gives 2^32, which the mask turns
        // into 0.
        qModSpecialprimeInv &= -(x != 0 ? 1L : 0L);
        long[] points1 = new long[] {0L, qModSpecialprimeInv};
        long modulus1 = specialPrime.value;
        long[] result1 = new long[2];
        CoroutineUtils.fillPair(points1, modulus1, result1);

        /*
         * Combined Q values modulo each prime of baseQP.
         */
        qInvResidues = new long[primeMaxBitSize];
        // These are the same reductions that deltaRns inverts.
        for (int i = 0; i < qInvResidues.length; i++) {
            qInvResidues[i] = SupportUtils.reduceSequence(baseQ.values, coeffCount, baseQP.residues[i]);
        }

        /*
         * Values for the extension basis of the plaintext modulus.
         */
        if (basePExt != null) {
            var qModT = new long[1];
            {
                // Inversion fails when t is a multiple of secondPrime.
                var pjLazy = SupportUtils.reduceOnce(secondPrime.value, plainModulus);

                if (!AppUtils.modInverse(pjLazy, plainModulus.value, qModT)) {
                    throw new IllegalArgumentException("invalid rns bases");
                }
            }

            /*
             * Invert secondPrime mod t.
             */
            tRns = new CoefficientLift();
            {
                var value = qModT[0];
                tRns.set(value, plainModulus);
            }

            /*
             * Combined extension values modulo each Q prime.
             */
            pRns = new CoefficientLift[coeffCount];
            for (int i = 0; i < coeffCount; i++) {
                pRns[i] = new CoefficientLift();
            }
            for (int i = 0; i < coeffCount; i++) {
                // The product of t and secondPrime, reduced modulo each Q prime.
                var value = SupportUtils.reduceSequence(basePExt.values, 2, baseQ.residues[i]);
                pRns[i].set(value, baseQ.residues[i]);
            }

            qpRns = new CoefficientLift[extCount];
            for (int i = 0; i < extCount; i++) {
                qpRns[i] = new CoefficientLift();
            }
            for (int i = 0; i < extCount; i++) {
                var qiLazy = SupportUtils.reduceSequence(baseQ.values, coeffCount, basePExt.residues[i]);

                var inverse = new long[1];
                if (!AppUtils.modInverse(qiLazy, basePExt.residues[i].value, inverse)) {
                    throw new IllegalArgumentException("invalid rns bases");
                }
                var extPrime = basePExt.residues[i];
                // Negation modulo the extension prime, with 0 kept as 0 through the all-ones or
                // all-zero mask.
                long negatedInverse = -(inverse[0] != 0L ? 1L : 0L) & extPrime.value - inverse[0];
                qpRns[i].set(negatedInverse, extPrime);
            }
        }
        /*
         * Compute reduction products after dropping modulus.
         */
        reducedRns = new CoefficientLift[coeffCount - 1];
        // With a single Q prime these arrays are empty and both loops are skipped.
        for (int i = 0; i < coeffCount - 1; i++) {
            reducedRns[i] = new CoefficientLift();
        }
        long lastPrime = baseQ.residues[coeffCount - 1].value;
        // Fails when the last Q prime shares a factor with another Q prime, for example a repeated
        // prime.
        for (int i = 0; i < coeffCount - 1; i++) {
            var inverse = new long[1];
            if (!AppUtils.modInverse(lastPrime, baseQ.residues[i].value, inverse)) {
                throw new IllegalArgumentException("invalid rns bases");
            }
            reducedRns[i].set(inverse[0], baseQ.residues[i]);
        }

        /*
         * Check that the last Q prime is invertible modulo the plaintext modulus.
         */
        if (!plainModulus.isZero()) {
            // Rejects a plaintext modulus that shares a factor with the last Q prime.
            var inverse = new long[1];
            if (!AppUtils.modInverse(lastPrime, plainModulus.value, inverse)) {
                throw new IllegalArgumentException("invalid rns bases");
            }
            SupportUtils.reduceOnce(lastPrime, plainModulus);
        }
    }
}
