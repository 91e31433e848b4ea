/*
 * Produces a repeatable byte stream from an eight-word key and a block counter. nextBytes serves
 * bytes from a 4096-byte buffer. Whenever that buffer is used up, it regenerates all of it from
 * the key plus the current counter and then increments the counter. Mode 0 builds each block as a
 * keyed BLAKE2b root hash of the counter, expanded by 64-byte leaf hashes; any other mode feeds
 * key and counter to HashFunction. nextInt runs apart from this on its own 48-bit state, seeded
 * from the first key word.
 */
package prng;

import blake2.Blake2b;
import blur.BlurState;
import bytes.ByteArrays;
import compose.ComposeArgs;
import hash.HashFunction;
import unnamed.ComposeUtils;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public final class Blake2Prng {

    /**
     * Pending output; always 4096 bytes, rewritten in place on each refill.
     */
    public final byte[] buffer;

    /**
     * Index of the next unread buffer byte; a value equal to buffer.length means the buffer is
     * spent.
     */
    public int position;

    /**
     * Number of blocks generated so far; each refill hashes its current value, so for a given key
     * and mode each counter value reproduces the same block.
     */
    public long counter;

    public final long[] key = new long[8];

    /**
     * Selects the refill: 0 for the BLAKE2 tree, any other value for HashFunction; set by the
     * two-argument constructor, and the other constructors leave it 0.
     */
    public int mode;

    /**
     * State for nextInt, held atomically so that each successful nextInt call advances it exactly
     * once, even under concurrent use.
     */
    public final AtomicLong intState = new AtomicLong();

    /**
     * Delegates the key setup first, then overrides the default mode of 0.
     */
    public Blake2Prng(long[] keyWords, int mode) {
        this(keyWords);
        this.mode = mode;
    }

    public Blake2Prng() {
        // Seeds with eight SecureRandom words, so each instance gets its own stream; the mode
        // stays 0.
        this(randomKey());
    }

    private static long[] randomKey() {
        Random random = new SecureRandom();
        long[] words = new long[8];
        for (int i = 0; i < 8; i++) {
            words[i] = random.nextLong();
        }
        return words;
    }

    /**
     * Copies buffered output into {@code out}; once the buffer is used up it is refilled from the
     * key and the block counter (mode 0: BLAKE2 tree output, other modes: {@link HashFunction}).
     */
    public final void nextBytes(byte[] out) {
        int remaining = out.length;
        int outOffset = 0;
        while (true) {
            // Reset on every pass because the non-zero mode branch walks the key words with it.
            int wordIndex = 0;
            if (remaining <= 0) {
                return;
            }
            byte[] currentBuffer = this.buffer;
            // Takes what the caller still needs, capped by the unread part; on the first call
            // position equals the length, so this is 0 and the loop refills before copying
            // anything.
            int count = Math.min(remaining, currentBuffer.length - this.position);
            System.arraycopy(this.buffer, this.position, out, outOffset, count);
            int newPosition = this.position + count;
            this.position = newPosition;
            outOffset += count;
            remaining -= count;
            // Refills as soon as the buffer is exhausted, even when the request has just been met,
            // so the next call starts on fresh bytes.
            if (newPosition == currentBuffer.length) {
                if (this.mode == 0) {
                    long blockCounter = this.counter;
                    long[] keyWords = this.key;
                    // Serializes the eight key words into a 64-byte BLAKE2 key.
                    byte[] keyBytes = new byte[keyWords.length * 8];
                    int keyOffset = 0;
                    for (int k = 0; k < keyWords.length; k++) {
                        ByteArrays.putLong(keyOffset, keyWords[k], keyBytes);
                        keyOffset += 8;
                    }
                    byte[] counterBytes = new byte[8];
                    ByteArrays.putLong(0, blockCounter, counterBytes);
                    final int blockSize = 64;
                    BlurState rootState = new BlurState();
                    byte[] param = new byte[64];
                    byte[] output = this.buffer;
                    if (output == null) {
                        throw new IllegalArgumentException("out is null");
                    }
                    if (keyBytes.length > 64) {
                        throw new IllegalArgumentException(ComposeArgs.concat(keyBytes.length, "keylen must be in range [0, 64]: "));
                    }
                    if (output.length == 0) {
                        throw new IllegalArgumentException("outlen must be greater than 0");
                    }
                    int outputLength = output.length;
                    if (outputLength <= 0) {
                        throw new IllegalArgumentException(ComposeArgs.concat(outputLength, "outlen must be greater than 0: "));
                    }
                    if (keyBytes.length > 64) {
                        throw new IllegalArgumentException(ComposeArgs.concat(keyBytes.length, "keylen must be in range [0, 64]: "));
                    }
                    // Root parameter block: digest length 64, key length, fanout 1 and depth 1,
                    // leaf length and node offset 0, and the total output length (4096) at offset
                    // 12; node depth, inner length, salt and personalization are zero.
                    param[0] = 64;
                    param[1] = (byte) keyBytes.length;
                    param[2] = 1;
                    param[3] = 1;
                    ByteArrays.putInt(param, 0, 4);
                    ByteArrays.putInt(param, 0, 8);
                    ByteArrays.putInt(param, outputLength, 12);
                    param[16] = 0;
                    param[17] = 0;
                    Arrays.fill(param, 18, 32, (byte) 0);
                    Arrays.fill(param, 32, 48, (byte) 0);
                    Arrays.fill(param, 48, 64, (byte) 0);
                    rootState.reset();
                    long[] rootChain = (long[]) rootState.chain;
                    int word = 0;
                    long[] iv;
                    // Copies the BLAKE2b IV into the root chain; iv still refers to Blake2b.IV
                    // after the loop and is reused for every leaf.
                    while (true) {
                        iv = Blake2b.IV;
                        if (word >= 8) {
                            break;
                        }
                        rootChain[word] = iv[word];
                        word++;
                    }
                    // Mixes the parameter block into the chain as eight 64-bit words.
                    for (int w = 0; w < 8; w++) {
                        rootChain[w] = rootChain[w] ^ ByteArrays.getLong(w * 8, param);
                    }
                    rootState.digestLength = param[0] & 255;
                    // The key is hashed as a zero-padded 128-byte first block, which is wiped
                    // afterwards; with eight key words it is always 64 bytes, so this branch
                    // always runs.
                    if (keyBytes.length > 0) {
                        byte[] keyBlock = new byte[128];
                        System.arraycopy(keyBytes, 0, keyBlock, 0, keyBytes.length);
                        Blake2b.update(rootState, keyBlock, 128);
                        Arrays.fill(keyBlock, (byte) 0);
                    }
                    // The counter is the only message data, which is what makes each refill differ
                    // from the last.
                    Blake2b.update(rootState, counterBytes, 8);
                    BlurState leafState = new BlurState();
                    byte[] leafParam = new byte[blockSize];
                    // Reads back the length stored at offset 12; a stored -1 would only require a
                    // nonzero buffer, and any other value must equal the buffer length.
                    int expectedLength = ByteArrays.getInt(12, param);
                    byte[] rootHash = new byte[128];
                    int left = output.length;
                    if (expectedLength == -1) {
                        if (left == 0) {
                            throw new IllegalArgumentException(ComposeArgs.concat(left, "outlen must not be 0:"));
                        }
                    } else if (left != expectedLength) {
                        throw new IllegalArgumentException(ComposeUtils.concat("outlen must not be ", ": ", expectedLength, left));
                    }
                    // Finalizes the 64-byte root digest that every leaf hashes.
                    Blake2b.finish(rootState, rootHash, 0);
                    // Leaf parameters reuse the root block with key length, fanout and depth
                    // cleared, leaf length 64, inner length 64 and node depth 0.
                    System.arraycopy(param, 0, leafParam, 0, blockSize);
                    leafParam[1] = 0;
                    leafParam[2] = 0;
                    leafParam[3] = 0;
                    ByteArrays.putInt(leafParam, 64, 4);
                    leafParam[17] = 64;
                    leafParam[16] = 0;
                    int node = 0;
                    // Leaf i hashes the root digest with node offset i and digest length min(left,
                    // 64), then writes at i * 64; for 4096 bytes that is 64 leaves, the last
                    // writing bytes 4032 to 4095.
                    while (left > 0) {
                        int chunk = Math.min(left, 64);
                        leafParam[0] = (byte) chunk;
                        ByteArrays.putInt(leafParam, node, 8);
                        leafState.reset();
                        long[] leafChain = (long[]) leafState.chain;
                        for (int w = 0; w < 8; w++) {
                            leafChain[w] = iv[w];
                        }
                        for (int w = 0; w < 8; w++) {
                            leafChain[w] = leafChain[w] ^ ByteArrays.getLong(w * 8, leafParam);
                        }
                        leafState.digestLength = leafParam[0] & 255;
                        Blake2b.update(leafState, rootHash, 64);
                        Blake2b.finish(leafState, output, node * 64);
                        left -= chunk;
                        node++;
                    }
                    // Wipes the root digest and leaf parameters before the next counter value is
                    // used.
                    Arrays.fill(rootHash, (byte) 0);
                    Arrays.fill(leafParam, (byte) 0);
                    leafState.reset();
                    this.counter++;
                } else {
                    long blockCounter = this.counter;
                    long[] keyWords = this.key;
                    // 72-byte input: the key words at offsets 0 to 56, then the counter at offset
                    // 64.
                    byte[] input = new byte[(keyWords.length * 8) + 8];
                    int inputOffset = 0;
                    while (true) {
                        long[] words = this.key;
                        if (wordIndex >= words.length) {
                            break;
                        }
                        ByteArrays.putLong(inputOffset, words[wordIndex], input);
                        inputOffset += 8;
                        wordIndex++;
                    }
                    ByteArrays.putLong(this.key.length * 8, blockCounter, input);
                    HashFunction hashFunction = new HashFunction(256);
                    hashFunction.update(input, 0, input.length);
                    byte[] output = this.buffer;
                    // Fills the whole buffer from one hash of key and counter.
                    hashFunction.doFinal(output, 0, output.length);
                    this.counter++;
                }
                // Both branches restart reading at the beginning of the new block.
                this.position = 0;
            }
        }
    }

    /** Advances a linear congruential generator with the java.util.Random constants. */
    public final int nextInt() {
        AtomicLong state;
        long current;
        long next;
        do {
            state = this.intState;
            current = state.get();
            // Uses the java.util.Random multiplier and increment modulo 2^48; the compare-and-set
            // loop retries if another thread advanced the state in between.
            next = (25214903917L * current + 11L) & 281474976710655L;
        } while (!state.compareAndSet(current, next));
        // Keeps the top 31 of the 48 state bits, so the result lies in [0, 2^31) and is never
        // negative.
        return (int) (next >>> 17);
    }

    public Blake2Prng(long[] keyWords) {
        // Copies exactly eight words; a shorter array throws ArrayIndexOutOfBoundsException, and
        // extra words are ignored.
        System.arraycopy(keyWords, 0, this.key, 0, 8);
        // Scrambles the first key word with the multiplier and masks it to 48 bits, the way
        // java.util.Random seeds itself.
        this.intState.set((keyWords[0] ^ 25214903917L) & 281474976710655L);
        byte[] newBuffer = new byte[4096];
        this.buffer = newBuffer;
        // Starts with the buffer marked spent, so the first nextBytes call generates block 0
        // before copying.
        this.position = newBuffer.length;
        this.counter = 0L;
    }
}
