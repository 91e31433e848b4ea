/*
 * Holds a ciphertext's polynomials in one flat NttState buffer, where each polynomial takes
 * polyDegree*coeffModCount consecutive values, along with its parameter id, NTT flag, scale and
 * correction factor. reset sizes that buffer for a parameter set. save writes the metadata and
 * then the data, replacing the second polynomial with a PRNG seed when that polynomial begins with
 * -1. load reads the same format, regenerates the seeded polynomial, validates the result and, for
 * scheme 4, moves non-NTT data into NTT form. equals and hashCode cover every field, including the
 * buffer.
 */
package app.crypto.bfv;

import androidx.datastore.preferences.protobuf.l1_2;

import app.reflect.calls.ResultKt;

import app.util.CollectionUtils;

import app.util3.AppUtils;

import streams.StreamReader;
import streams.StreamWriter;

import arith.SchemeFlags;

import params.CipherText;
import params.CoefficientModulus;
import params.PrefsStore;

import mlkit.runtime.VisionTextHelper;

import network.response.CoroutineUtils;

import prng.Blake2Prng;
import prng.PrngState;
import prng.PrngType;

import persist.Persistable;

import tensor.view.LongTensor3D;

import arrays.NttState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class SealCiphertext implements Persistable {
  /**
   * save and load treat this id as exactly four longs in its values array.
   */
  public CoefficientModulus parmsId = CoefficientModulus.create();
  public boolean isNtt = false;

  public int size = 0;
  public int polyDegree = 0;
  public int coeffModCount = 0;

  public double scale = 1.0;
  public long correctionFactor = 1L;

  public final NttState data = new NttState();

  public SealCiphertext() {
  }

  /**
   * Start of polynomial polyIndex in data, i.e. polyIndex*polyDegree*coeffModCount; with degree
   * 4096 and 2 moduli, dataIndex(1) is 8192.
   */
  public final int dataIndex(int polyIndex) {
    return CollectionUtils.mulSafe(polyIndex, CollectionUtils.mulSafe(polyDegree, coeffModCount, false), false);
  }

  public final void reset(
    PrefsStore parms,
    CoefficientModulus parms_id,
    int size_capacity
  ) {
    if (!parms.parametersSet()) {
      throw new IllegalArgumentException("encryption parameters are not set correctly");
    }

    CipherText cipher = parms.getContextData(parms_id);
    if (cipher == null) {
      throw new IllegalArgumentException("parms_id is not valid for encryption parameters");
    } else {
      // The id is stored before the size is checked, so a rejected size still leaves this new id
      // with the old size fields.
      this.parmsId = parms_id;

      int cipherDeg = cipher.poly.polyDegree;
      int coeffModCnt = cipher.poly.coeffModuli.length;

      // Accepted capacities are 0 and 2 through 16; 1, negatives and anything above 16 throw
      // "invalid size".
      if (size_capacity >= 2 || size_capacity == 0) {
        if (size_capacity > 16) {
          throw new IllegalArgumentException("invalid size");
        } else {
          // Buffer length is moduli count times size times degree, e.g. 2 moduli, size 2 and
          // degree 8 give 32.
          int new_data_size = CollectionUtils.mulSafeAll(new int[]{coeffModCnt}, size_capacity, cipherDeg);
          this.data.resize(new_data_size);

          this.size = size_capacity;
          this.polyDegree = cipherDeg;
          this.coeffModCount = coeffModCnt;
        }
      } else {
        throw new IllegalArgumentException("invalid size");
      }
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SealCiphertext)) {
      return false;
    } else {
      SealCiphertext that = (SealCiphertext) obj;
      jo.a_2 eb = new jo.a_2();

      // Each comparison step runs only while eb.a is still true, so later fields are skipped after
      // a mismatch.
      if (eb.a) {
        eb.a = this.isNtt == that.isNtt;
      }
      eb.a(this.size, that.size);
      eb.a(this.polyDegree, that.polyDegree);
      eb.a(this.coeffModCount, that.coeffModCount);
      if (eb.a) {
        // doubleToLongBits maps every NaN to one bit pattern and keeps 0.0 and -0.0 distinct, and
        // hashCode uses the same conversion.
        eb.b(Double.doubleToLongBits(this.scale), Double.doubleToLongBits(that.scale));
      }
      eb.b(this.correctionFactor, that.correctionFactor);
      eb.c(this.parmsId, that.parmsId);
      eb.c(this.data, that.data);
      return eb.a;
    }
  }

  @Override
  public final int hashCode() {
    jo.b_2 hb = new jo.b_2();
    hb.c(this.parmsId);
    // isNtt adds 0 when true and 1 when false after scaling the running value by 37.
    hb.b = hb.b * 37 + (this.isNtt ? 0 : 1);
    hb.a(this.size);
    hb.a(this.polyDegree);
    hb.a(this.coeffModCount);
    hb.b(Double.doubleToLongBits(this.scale));
    hb.b(this.correctionFactor);
    hb.c(this.data);
    return hb.b;
  }

  @Override
  public final void save(ByteArrayOutputStream outStream) throws IOException {
    StreamWriter to = new StreamWriter(outStream);

    // Header order is four id longs, one NTT byte, then size, polyDegree and coeffModCount as
    // longs, scale as a double and correctionFactor as a long; load reads back in exactly this
    // order.
    for (int i = 0; i < 4; ++i) {
      to.writeLong(this.parmsId.values[i]);
    }
    to.writeByte(this.isNtt ? 1 : 0);
    to.writeLong(this.size);
    to.writeLong(this.polyDegree);
    to.writeLong(this.coeffModCount);
    to.writeDouble(this.scale);
    to.writeLong(this.correctionFactor);

    // The full buffer is written unless data is non-empty, size is exactly 2 and the first value
    // of the second polynomial is the -1 marker.
    if (this.data.size <= 0 || this.size != 2 || this.data.data[this.dataIndex(1)] != -1L) {
      ResultKt.save(this.data, outStream, 1);
    } else {
      // The second polynomial is stored as a PRNG seed instead of its coefficients
      int saved_size = this.data.size / 2;
      long[] aSrc = this.data.data;
      long[] copy = Arrays.copyOf(aSrc, saved_size);
      NttState saved_data = new NttState(0);
      saved_data.capacity = 0;
      saved_data.size = 0;
      saved_data.capacity = copy.length;
      saved_data.size = copy.length;
      saved_data.data = new long[copy.length];
      System.arraycopy(copy, 0, saved_data.data, 0, copy.length);

      PrngState data1 = new PrngState();

      long[] aSrc1 = this.data.data;
      int offset = this.dataIndex(1);
      // In the marked polynomial, the value after -1 encodes the PRNG type (0, 1 or 2), and the
      // next eight values are copied as the seed state; any other type value throws.
      int prng_type_holder = (int) aSrc1[offset + 1];

      if (prng_type_holder == 0) {
        data1.type = PrngType.UNKNOWN;
      } else if (prng_type_holder == 1) {
        data1.type = PrngType.BLAKE2XB;
      } else if (prng_type_holder == 2) {
        data1.type = PrngType.SHAKE256;
      } else {
        throw new IllegalArgumentException("no match PRNG for given value");
      }

      for (int i = 0; i < 8; ++i) {
        data1.state[i] = aSrc1[offset + 2 + i];
      }

      // The first polynomial is written before the seed; load detects this form when the loaded
      // data length equals one polynomial.
      ResultKt.save(saved_data, outStream, 1);
      ResultKt.save(data1, outStream, 1);
    }

    to.close();
  }

  @Override
  public final void load(PrefsStore parms, ByteArrayInputStream in, VisionTextHelper pool) throws IOException {
    if (!parms.parametersSet()) {
      throw new IllegalArgumentException("encryption parameters are not set correctly");
    }
    StreamReader from = new StreamReader(in);

    for (int i = 0; i < 4; ++i) {
      this.parmsId.values[i] = from.readLong();
    }
    // Any nonzero byte reads as true.
    this.isNtt = from.readUnsignedByte() != 0;
    // The longs are narrowed with int casts; isMetadataValidFor checks the header before these
    // values size the buffer.
    this.size = (int) from.readLong();
    this.polyDegree = (int) from.readLong();
    this.coeffModCount = (int) from.readLong();
    this.scale = from.readDouble();
    this.correctionFactor = from.readLong();

    if (!CoroutineUtils.isMetadataValidFor(this, parms, true)) {
      throw new IllegalArgumentException("ciphertext data is invalid");
    }
    int new_data_size = CollectionUtils.mulSafeAll(new int[]{this.coeffModCount}, this.size, this.polyDegree);

    // Grows the backing array to the length the header implies, but keeps the logical size at
    // min(old, new) so the existing prefix survives; e.g. new 32 and old 0 give capacity 32 and
    // size 0.
    int old_data_size = Math.min(new_data_size, this.data.size);
    long[] array = new long[new_data_size];
    System.arraycopy(this.data.data, 0, array, 0, old_data_size);
    this.data.data = array;
    this.data.capacity = new_data_size;
    this.data.size = old_data_size;

    ResultKt.load(parms, this.data, from);

    int array_to_size = this.polyDegree * this.coeffModCount;
    // Reading exactly polyDegree*coeffModCount values means only the first polynomial was stored,
    // and a PrngState follows; it is read from the raw stream, not through the StreamReader.
    if (this.data.size == array_to_size) {
      // Only the first polynomial was stored; regenerate the second from the seed
      PrngState data1 = new PrngState();
      ResultKt.load(parms, data1, in);
      // The buffer is resized to full length first so that the second polynomial's slot exists
      // before sampling.
      this.data.resize(new_data_size);
      CipherText cipher = parms.getContextData(this.parmsId);

      Blake2Prng prng = null;

      // Ordinals 1 and 2 build a Blake2Prng with mode 0 or 1; ordinal 0 leaves prng null, which is
      // rejected below as an unsupported type.
      switch (data1.type.ordinal()) {
        case 0:
          break;
        case 1:
          prng = new Blake2Prng(data1.state, 0);
          break;
        case 2:
          prng = new Blake2Prng(data1.state, 1);
          break;
        default:
          throw new RuntimeException(null, null);
      }

      if (prng == null) {
        throw new IllegalArgumentException("unsupported prng_type");
      }

      // Fills the second polynomial, starting at dataIndex(1), with values drawn uniformly through
      // the PRNG under this parmsId's polynomial context.
      AppUtils.sampleUniform(prng, cipher.poly, this.data.data, this.dataIndex(1));
    }

    // The check runs after regeneration, so seeded and full forms pass the same validation.
    if (!CoroutineUtils.isBufferValid(this)) {
      throw new IllegalArgumentException("ciphertext data is invalid");
    } else {
      from.close();

      // For scheme 4, data not already in NTT form is transformed once per polynomial. isNtt is then
      // set so later loads do not transform it again.
      if (SchemeFlags.matches(parms.keyContextData().poly.scheme, 4) && !this.isNtt) {
        long[] cipherTransform = this.data.data;
        // A null data array skips the transform and leaves isNtt false.
        if (cipherTransform != null) {
          final var slices = new LongTensor3D(cipherTransform, this.size, this.polyDegree, this.coeffModCount);
          var temp = parms.getContextData(this.parmsId).nttTables;

          // There is one l1_2.S call per polynomial, using the NTT tables of this ciphertext's own
          // parmsId, while the scheme test read the key-level context.
          for (int j = 0; j < this.size; ++j) {
            l1_2.S(slices.slices[j], slices.height, temp);
          }

          this.isNtt = true;
        }
      }
    }
  }
}
