/*
 * Turns encoded key bytes into GpKey, MpKey or NpKey objects. Each static decode method parses
 * key.getEncoded() into a node. A SequenceNode yields a key built from the octets of its first two
 * elements, and any other node is read as a single octet string. Any exception along the way falls
 * back to a key built from the raw encoded bytes. The three methods share this shape and differ
 * only in their parameter and key types. The instance field flag is set by the constructor and is
 * not read by the static methods.
 */
package keyparse;

import encoding.ClickHandler;
import encoding.EncodedKey;
import encoding.OctetNode;
import encoding.SequenceNode;

import gpkeys.GpKey;
import gpkeys.GpParams;
import mpkeys.MpKey;
import mpkeys.MpParams;
import npkeys.NpKey;
import npkeys.NpParams;

public final class KeyDecoder {
    public final int flag;

    // A two-element sequence carries two octet strings, otherwise a single octet string;
    // anything unparsable falls back to the raw encoded bytes.
    public static GpKey decodeGpKey(GpParams params, EncodedKey key) {
        try {
            ClickHandler node = ClickHandler.parse(key.getEncoded());
            if (node instanceof SequenceNode) {
                SequenceNode seq = SequenceNode.cast(node);
                // Elements after index 1 are ignored. If reading either element, or converting it
                // to an octet string, throws, control moves to the catch and the raw bytes are
                // used instead.
                return new GpKey(params, OctetNode.asOctetString(seq.getElement(0)).octets, OctetNode.asOctetString(seq.getElement(1)).octets);
            }
            byte[] octets = OctetNode.asOctetString(node).octets;
            return new GpKey(params, octets);
        } catch (Exception e) {
            return new GpKey(params, key.getEncoded());
        }
    }

    public static MpKey decodeMpKey(MpParams params, EncodedKey key) {
        try {
            ClickHandler node = ClickHandler.parse(key.getEncoded());
            if (node instanceof SequenceNode) {
                SequenceNode seq = SequenceNode.cast(node);
                return new MpKey(params, OctetNode.asOctetString(seq.getElement(0)).octets, OctetNode.asOctetString(seq.getElement(1)).octets);
            }
            byte[] octets = OctetNode.asOctetString(node).octets;
            return new MpKey(params, octets);
        } catch (Exception e) {
            return new MpKey(params, key.getEncoded());
        }
    }

    public static NpKey decodeNpKey(NpParams params, EncodedKey key) {
        try {
            ClickHandler node = ClickHandler.parse(key.getEncoded());
            if (node instanceof SequenceNode) {
                SequenceNode seq = SequenceNode.cast(node);
                return new NpKey(params, OctetNode.asOctetString(seq.getElement(0)).octets, OctetNode.asOctetString(seq.getElement(1)).octets);
            }
            byte[] octets = OctetNode.asOctetString(node).octets;
            return new NpKey(params, octets);
        } catch (Exception e) {
            return new NpKey(params, key.getEncoded());
        }
    }

    public KeyDecoder(int flag) {
        this.flag = flag;
    }
}
