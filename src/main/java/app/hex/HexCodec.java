/*
 * Turns byte arrays into two output bytes per input byte and back. decodeHex hands the whole
 * string to the shared codec object, while encodeHex builds its output itself by looking up each
 * nibble in codec.a. Both methods catch any exception and rethrow it as an s_2 that holds a
 * prefixed message, code 1 for decoding or 2 for encoding, and the cause in field b.
 */
package app.hex;

import java.io.ByteArrayOutputStream;

import ko.s_2;

import up.a_2;

public abstract class HexCodec
{
    /**
     * One instance shared by both methods; encodeHex reads only its array a.
     */
    public static final a_2 codec = new a_2();

    public static byte[] decodeHex(String str)
    {
        try
        {
            // The string's full length is passed along with the string itself, so decoding always
            // covers all of it.
            return codec.a(str.length(), str);
        }
        catch (Exception exception)
        {
            // Neither method declares a throws clause, so s_2 must be unchecked; the caught
            // exception stays reachable through b.
            s_2 failure = new s_2("exception decoding Hex string: " + exception.getMessage(), 1);
            failure.b = exception;
            throw failure;
        }
    }

    public static byte[] encodeHex(int length, byte data[])
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try
        {
            // A negative length skips the loop and returns an empty array, as a length of zero
            // does.
            if (length >= 0)
            {
                // Every input byte becomes two hex digits; input is handled in chunks of 36 bytes.
                byte buffer[] = new byte[72];
                // Input always starts at data[0]; a length larger than data.length throws inside
                // the loop and is wrapped below.
                int offset = 0;
                while (length > 0)
                {
                    // Example: length 40 writes 72 output bytes for the first 36 inputs, then 8
                    // for the last 4, giving 80.
                    int chunk = Math.min(36, length);
                    int end = offset + chunk;
                    int pos = 0;
                    for (; offset < end; offset++)
                    {
                        byte value = data[offset];
                        byte table[] = codec.a;
                        // The high nibble comes first, then the low one; masking with 0xff stops a
                        // negative byte such as -1 from shifting in sign bits, giving index 15.
                        buffer[pos++] = table[(value & 0xff) >>> 4];
                        buffer[pos++] = table[value & 0xf];
                    }
                    output.write(buffer, 0, pos);
                    length -= chunk;
                    offset = end;
                }
            }
        }
        catch (Exception exception)
        {
            s_2 failure = new s_2("exception encoding Hex string: " + exception.getMessage(), 2);
            failure.b = exception;
            throw failure;
        }
        return output.toByteArray();
    }
}
