/*
 * Maps int keys to object values using open addressing over three parallel arrays of equal length:
 * states marks each slot as free, used or removed, keys holds the key and values holds the value.
 * A key starts at its non-negative hash modulo the length. On a collision it steps backwards by a
 * second hash, wrapping around, and table lengths are taken from the sorted PrimeSizes.SIZES
 * table. put relies on findSlot to claim or find a slot, then rebuilds the arrays once the
 * threshold or the free-slot count is reached. writeExternal and readExternal stream a format
 * byte, the settings, modCount, size and the live pairs, and reading replays each pair through
 * put.
 */
package collections.map;

import collections.hash.Constants;
import collections.hash.PrimeSizes;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class IntObjectHashMap implements Externalizable {
    public int modCount;
    // Slot states: 0 = free, 1 = used, 2 = removed.
    public transient byte[] states;
    public transient int[] keys;
    public transient Object[] values;
    public transient int size;
    /**
     * Count of slots still in state 0; put lowers it only when findSlot claimed such a slot.
     */
    public transient int freeSlots;
    /**
     * Largest size allowed before put grows the table: min(length - 1, length * loadFactor).
     */
    public int threshold;
    public float growthFactor = 0.5F;
    public float loadFactor = 0.5F;
    /**
     * Set by findSlot to true only when the slot it claimed was free (state 0) rather than
     * removed; put reads it right after the call.
     */
    public boolean freshSlot;

    public IntObjectHashMap() {
        // Room for 10 entries at the default load factor, rounded up.
        float capacity = 10 / 0.5F;
        int rounded = (int) capacity;
        // 10 / 0.5F is exactly 20.0, so the fraction test is false and allocate gets 20, which it
        // raises to the smallest table size of at least 20.
        allocate(capacity - rounded > 0.0F ? rounded + 1 : rounded);
        int noEntryKey = Constants.NO_ENTRY_VALUE;
        // A new int array already holds 0 in every slot, so filling is needed only when the
        // no-entry marker is something else.
        if (noEntryKey != 0) {
            Arrays.fill(keys, noEntryKey);
        }
    }

    /**
     * Returns the slot holding key, or -1 if the key is absent, without changing the table. It
     * stops at the first free slot, because findSlot also stops there, or once the probe returns
     * to its starting slot.
     */
    public final int indexOf(int key) {
        byte[] statesLocal = states;
        int[] keysLocal = keys;
        
        int length = statesLocal.length;
        // Masking clears the sign bit so the index is never negative; for example, key -1 becomes
        // 0x7fffffff before the modulo.
        int index = (0x7fffffff & key) % length;
        int usedState = statesLocal[index];

        if (usedState == 0) {
            return -1;
        }
        if (usedState == 1 && keysLocal[index] == key) {
            return index;
        }

        int keysLen = keysLocal.length;
        // The step lies between 1 and length - 2 and is never 0. For example, with length 23 and
        // key 50, the start is 50 % 23 = 4 and the step is 1 + 50 % 21 = 9, so the probe visits 4,
        // 18, 9, 0, 14.
        int probe = 1 + (0x7fffffff & key) % (keysLen - 2);
        int startIndex = index;

        while (true) {
            index -= probe;
            if (index < 0) {
                index += keysLen;
            }

            usedState = states[index];
            if (usedState == 0) {
                return -1;
            }
            // A slot in state 2 never counts as a match, even when its stored key equals key.
            if (key == keys[index] && usedState != 2) {
                return index;
            }

            // Ends a full cycle through a table that has no free slot.
            if (index == startIndex) {
                return -1;
            }
        }
    }

    /**
     * Claims a slot for key or finds the slot that already holds it. A non-negative result is a
     * newly claimed slot that already has the key and state 1. A negative result is -index - 1 for
     * the existing slot, so slot 3 gives -4. The first removed slot seen along the probe is reused
     * in preference to a free slot further along.
     */
    public final int findSlot(int key) {
        int hash = 0x7fffffff & key;
        int index = hash % states.length;
        int usedState = states[index];
        // Reset on every call, so a true left over from an earlier call cannot reach put.
        freshSlot = false;

        if (usedState == 0) {
            freshSlot = true;
            keys[index] = key;
            states[index] = 1;
            return index;
        }

        if (usedState == 1 && keys[index] == key) {
            return -index - 1;
        }

        int keysLen = keys.length;
        int probe = 1 + hash % (keysLen - 2);
        int startIndex = index;
        int firstRemoved = -1;
        boolean empty = false;

        while (true) {
            // This check runs before each step, so the starting slot itself can be recorded as the
            // first removed slot.
            if (usedState == 2 && firstRemoved == -1) {
                firstRemoved = index;
            }

            index -= probe;
            if (index < 0) {
                index += keysLen;
            }

            usedState = states[index];
            if (usedState == 0) {
                empty = true;
                break;
            }
            if (usedState == 1 && keys[index] == key) {
                return -index - 1;
            }
            if (index == startIndex) {
                break;
            }
        }

        // A free slot ending the probe proves the key is absent, and an earlier removed slot wins
        // over that free slot.
        if (empty) {
            if (firstRemoved != -1) {
                keys[firstRemoved] = key;
                states[firstRemoved] = 1;
                return firstRemoved;
            } else {
                freshSlot = true;
                keys[index] = key;
                states[index] = 1;
                return index;
            }
        }

        // Reached when a full cycle found neither the key nor any free slot; it throws unless a
        // removed slot was seen.
        if (firstRemoved == -1) {
            throw new IllegalStateException("No free or removed slots available. Key set full?!!");
        }

        keys[firstRemoved] = key;
        states[firstRemoved] = 1;
        return firstRemoved;
    }

    public final void put(int key, Object value) {
        int index = findSlot(key);
        // A non-negative index means findSlot has just added the key; a negative one encodes the
        // slot of an existing key and is decoded below.
        boolean freshKey = index >= 0;
        if (!freshKey) {
            index = -index - 1;
            Object oldValue = values[index];
        }
        // When an existing key's value is replaced, size and freeSlots stay unchanged.
        values[index] = value;
        
        if (freshKey) {
            if (freshSlot) {
                // Reusing a removed slot leaves the free count as it was.
                freeSlots--;
            }
            int newSize = size + 1;
            size = newSize;
            if (newSize > threshold || freeSlots == 0) {
                int newLength;
                // Only a size above threshold picks a larger length; when free slots ran out, the
                // length stays the same and the rebuild just clears removed slots.
                if (size > threshold) {
                    // binarySearch needs SIZES sorted in ascending order; a miss returns
                    // -(insertion point) - 1, which is decoded to the first size of at least
                    // double the current length, so length 23 looks for 46.
                    newLength = Arrays.binarySearch(PrimeSizes.SIZES, states.length << 1);
                    if (newLength < 0) {
                        newLength = -newLength - 1;
                    }
                    newLength = PrimeSizes.SIZES[newLength];
                } else {
                    newLength = states.length;
                }

                int[] keysLocal = keys;
                int oldLen = keysLocal.length;
                Object[] valuesLocal = values;
                byte[] statesLocal = states;

                keys = new int[newLength];
                values = new Object[newLength];
                states = new byte[newLength];

                // The new arrays are all free, so each findSlot call returns a non-negative index
                // and stores the key there; only the value is copied by hand.
                int i = oldLen;
                while (i-- > 0) {
                    if (statesLocal[i] == 1) {
                        int newIndex = findSlot(keysLocal[i]);
                        values[newIndex] = valuesLocal[i];
                    }
                }

                int finalLen = states.length;
                // For example, length 47 with loadFactor 0.5 gives min(46, 23) = 23.
                threshold = Math.min(finalLen - 1, (int) (finalLen * loadFactor));
                // No removed slots survive a rebuild, so every unused slot is free.
                freeSlots = finalLen - size;
            }
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Fields are read in the exact order writeExternal wrote them; this first value is the
        // format byte and is discarded.
        in.readByte();
        readSettings(in);
        modCount = in.readInt();
        int size = in.readInt();
        // Replaces the arrays with a table sized from the stored count before the pairs are
        // replayed; put still grows the table if the threshold is passed.
        allocate(size);
        while (size-- > 0) {
            int key = in.readInt();
            Object value = in.readObject();
            put(key, value);
        }
    }

    /**
     * Skips its own format byte, then loads both factors. A changed load factor reallocates empty
     * arrays for ceil(10 / loadFactor) entries, so 0.75 gives ceil(13.33) = 14.
     */
    public final void readSettings(ObjectInput in) throws IOException {
        in.readByte();
        float oldLoad = loadFactor;
        loadFactor = in.readFloat();
        growthFactor = in.readFloat();
        if (oldLoad != loadFactor) {

            allocate((int) Math.ceil(10.0F / loadFactor));
        }
    }

    /**
     * Takes the smallest entry of SIZES not below capacity and replaces all three arrays with
     * empty ones of that length, dropping any entries, while freeSlots is based on the current
     * size field. A capacity above the largest entry makes the index equal SIZES.length, and the
     * array access throws.
     */
    public final int allocate(int capacity) {
        int index = Arrays.binarySearch(PrimeSizes.SIZES, capacity);
        if (index < 0) {
            index = -index - 1;
        }
        int newCap = PrimeSizes.SIZES[index];
        threshold = Math.min(newCap - 1, (int) (newCap * loadFactor));
        freeSlots = newCap - size;
        states = new byte[newCap];
        keys = new int[newCap];
        values = new Object[newCap];
        return newCap;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IntObjectHashMap)) {
            return false;
        }
        IntObjectHashMap objMap = (IntObjectHashMap) obj;
        int modified = size;
        if (objMap.size != modified) {
            return false;
        }

        try {
            int keyIndex = states.length;
            while (modified == size) {
                // Look ahead for another used slot without moving the cursor.
                int nextIndex = keyIndex;
                while (nextIndex-- > 0 && states[nextIndex] != 1) {
                }

                if (nextIndex < 0) {
                    return true;
                }

                if (modified != size) {
                    throw new ConcurrentModificationException();
                }

                while (keyIndex-- > 0 && states[keyIndex] != 1) {
                }

                if (keyIndex >= 0) {
                    int key = keys[keyIndex];
                    Object value = values[keyIndex];
                    if (value == null) {
                        int kIndex = objMap.indexOf(key);
                        Object mapValue = (kIndex < 0) ? null : objMap.values[kIndex];
                        // indexOf yields null for an absent key as well, so presence must be
                        // checked separately.
                        if (mapValue != null || objMap.indexOf(key) < 0) {
                            return false;
                        }
                    } else {
                        int kIndex = objMap.indexOf(key);
                        Object mapValue = (kIndex < 0) ? null : objMap.values[kIndex];
                        if (!value.equals(mapValue)) {
                            return false;
                        }
                    }
                } else {
                    throw new NoSuchElementException();
                }
            }

            throw new ConcurrentModificationException();
        } catch (ClassCastException ex) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hashcode = 0;
        Object[] valuesLocal = values;
        byte[] statesLocal = states;
        int i = valuesLocal.length;
        while (i-- > 0) {
            if (statesLocal[i] == 1) {
                int key = keys[i];
                Object value = valuesLocal[i];
                hashcode += key ^ (value == null ? 0 : value.hashCode());
            }
        }

        return hashcode;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(0);
        writeSettings(out);
        out.writeInt(modCount);
        out.writeInt(size);
        int i = states.length;
        while (i-- > 0) {
            if (states[i] == 1) {
                out.writeInt(keys[i]);
                out.writeObject(values[i]);
            }
        }
    }

    public final void writeSettings(ObjectOutput out) throws IOException {
        out.writeByte(0);
        out.writeFloat(loadFactor);
        out.writeFloat(growthFactor);
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder("{");
        byte[] statesLocal = states;
        int[] keysLocal = keys;
        Object[] valuesLocal = values;
        boolean first = true;

        int i = keysLocal.length;
        while (i-- > 0) {
            if (statesLocal[i] == 1) {
                int key = keysLocal[i];
                Object value = valuesLocal[i];
                if (first) {
                    first = false;
                } else {
                    buf.append(",");
                }

                buf.append(key).append("=").append(value);
            }
        }

        buf.append("}");
        return buf.toString();
    }
}
