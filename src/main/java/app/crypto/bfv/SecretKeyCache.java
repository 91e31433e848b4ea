/*
 * Caches a secret key and its successive powers in one flat array laid out at key-level
 * parameters, and combines a ciphertext with them into a single polynomial written to a caller's
 * matrix. The constructor stores the key as the first power. applySecretKey first extends the
 * powers to size - 1. For size 2 it computes c1·s + c0 per modulus row. For larger sizes it sums
 * c(i+1)·s^(i+1) over every cached power used and then adds c0. The products are coefficient-wise
 * modulo each coefficient modulus, and transforms surround them when the ciphertext is not in NTT
 * form.
 */
package app.crypto.bfv;

import androidx.core.view.c_2;

import androidx.datastore.preferences.protobuf.l1_2;

import app.util.CollectionUtils;

import helpers.CameraPresence;

import arith.ContextChecker;

import arrays.NttState;

import params.CipherText;
import params.CoefficientModulus;
import params.PolyContext;
import params.PrefsStore;

import math.ntt.NttPrecomputation;

import network.response.CoroutineUtils;

import tensor.view.LongMatrix;
import tensor.view.LongTensor3D;
import tensor.view.LongVector;

import java.util.Arrays;

public final class SecretKeyCache {
  public final PrefsStore parms;

  /**
   * keyCount powers back to back; power p starts at (p-1)*degree*moduli count, measured at
   * key-level parameters.
   */
  public long[] keyData;

  /**
   * Number of cached powers; it starts at 1 and only grows.
   */
  public int keyCount;

  public SecretKeyCache(c_2 secretKey, PrefsStore parms) {
    if (!parms.parametersSet()) {
      throw new IllegalArgumentException("encryption parameters are not set correctly");
    }
    if (!CoroutineUtils.isValidFor(secretKey, parms)) {
      throw new IllegalArgumentException("secret key is not valid for encryption parameters");
    }
    this.parms = parms;

    PolyContext cd = parms.keyContextData().poly;
    // Key length is the key-level moduli count times the degree, e.g. 3 moduli and degree 4096
    // give 12288 longs.
    int this_size = cd.coeffModuli.length * cd.polyDegree;
    keyData = new long[this_size];

    // Copies exactly that many values from the secret key's data into this cache's own array.
    System.arraycopy(((SecretKeyContent) secretKey.b).values.data, 0, this.keyData, 0, this.keyData.length);
    this.keyCount = 1;
  }

  public final void applySecretKey(SealCiphertext input, LongMatrix array_x_read) {
    LongVector[] rows = array_x_read.rows;
    CoefficientModulus parms_id = input.parmsId;
    NttState data = input.data;

    PrefsStore context_data = parms;
    CipherText crd = context_data.getContextData(parms_id);

    PolyContext cd = crd.poly;
    int degree = cd.polyDegree;
    int coeff_mod_count = cd.coeffModuli.length;
    int cd_coeff_mod_count = parms.keyContextData().poly.coeffModuli.length;

    int size = input.size;
    boolean isNtt = input.isNtt;
    final NttPrecomputation[] ntt = crd.nttTables;

    // Highest power needed: size 3 uses s and s^2.
    int max_key_size = size - 1;

    PolyContext cd_new = this.parms.keyContextData().poly;
    int degree_new = cd_new.polyDegree;
    int coeff_mod_count_new = cd_new.coeffModuli.length;

    int this_size = this.keyCount;
    int max_key_size_new = Math.max(this_size, max_key_size);

    // Grow the cached key powers up to the ciphertext size
    if (this_size != max_key_size_new) {
      int new_keys_total_uint64_count = max_key_size_new * degree_new * coeff_mod_count_new;
      long[] new_key_data = new long[new_keys_total_uint64_count];

      int old_count = CollectionUtils.mulSafeAll(new int[]{this_size}, degree_new, coeff_mod_count_new);
      CameraPresence.copyValues(this.keyData, 0, old_count, new_key_data, 0, old_count);

      for (int i = this_size - 1; i < this_size - 1 + max_key_size_new - this_size; ++i) {
        int offset = i * degree_new * coeff_mod_count_new;
        int new_offset = (i + 1) * degree_new * coeff_mod_count_new;

        for (int j = 0; j < coeff_mod_count_new; ++j) {
          int current_offset = offset + j * degree_new;
          int new_current_offset = new_offset + j * degree_new;
          // The previous power is read from new_key_data, so each step builds on the power just
          // written.
          ContextChecker.multiplyCoeffModAt(new_key_data, current_offset, this.keyData, j * degree_new, degree_new, cd_new.coeffModuli[j], new_key_data, new_current_offset);
        }
      }

      int cur_key_count = this.keyCount;
      int new_key_count = Math.max(max_key_size, cur_key_count);

      // keyData and keyCount are replaced together, and only when the count actually grows.
      if (cur_key_count != new_key_count) {
        this.keyCount = new_key_count;
        this.keyData = new_key_data;
      }
    }

    // Size 2 uses only the first key power, read as degree by coeff_mod_count at the ciphertext's
    // own moduli count.
    if (size == 2) {
      LongMatrix mat_r1 = LongMatrix.of(degree, coeff_mod_count, this.keyData);

      long[] aSrc = data.data;
      int index = input.dataIndex(0);
      LongMatrix array_x_read_new = new LongMatrix(aSrc, index, degree, coeff_mod_count);

      long[] aSrc1 = data.data;
      int index1 = input.dataIndex(1);
      LongMatrix mat_i2 = new LongMatrix(aSrc1, index1, degree, coeff_mod_count);
      LongVector[] array_x_read_new_rows = array_x_read_new.rows;
      LongVector[] mat_i2_rows = mat_i2.rows;
      LongVector[] mat_r1_rows = mat_r1.rows;
      // Already in NTT form: c1·s goes straight into the output row, then c0 is added.
      if (isNtt) {
        for (int i = 0; i < coeff_mod_count; i++) {
          LongVector array_out = rows[i];
          ContextChecker.multiplyCoeffMod(mat_i2_rows[i], mat_r1_rows[i], degree, cd.coeffModuli[i], array_out);
          LongVector array_out_updated = rows[i];
          ContextChecker.addCoeffMod(array_out_updated, array_x_read_new_rows[i], degree, cd.coeffModuli[i], array_out_updated);
        }
      } else {
        // Otherwise c1's row is copied into the output row, forward-transformed there, multiplied
        // by the key row, passed through l1_2.J and summed with c0; the ciphertext itself stays
        // unchanged.
        for (int i = 0; i < coeff_mod_count; ++i) {
          LongVector array_x_in = mat_i2_rows[i];
          System.arraycopy(array_x_in.data, array_x_in.startOffset(), rows[i].data, rows[i].startOffset(), degree);
          LongVector array_x_out = rows[i];
          NttPrecomputation tables = ntt[i];
          tables.transformer.forward(array_x_out.data, array_x_out.startOffset(), tables.roots, tables.arithmetic);
          LongVector array_out = rows[i];
          ContextChecker.multiplyCoeffMod(array_out, mat_r1_rows[i], degree, cd.coeffModuli[i], array_out);
          l1_2.J(rows[i], ntt[i]);
          LongVector array_out_updated = rows[i];
          ContextChecker.addCoeffMod(array_out_updated, array_x_read_new_rows[i], degree, cd.coeffModuli[i], array_out_updated);
        }
      }
      return;
    }

    // Polynomials 1 through size-1 are copied into a fresh buffer, so transforms and products
    // never touch the ciphertext.
    long[] x_in_data = new long[max_key_size * degree * coeff_mod_count];
    LongTensor3D x_in = new LongTensor3D(x_in_data, max_key_size, degree, coeff_mod_count);
    int x_in_count = CollectionUtils.mulSafeAll(new int[]{max_key_size}, degree, coeff_mod_count);
    CameraPresence.copyValues(data.data, input.dataIndex(1), x_in_count, x_in_data, 0, x_in_count);

    LongMatrix[] iStandardMembers = x_in.slices;

    if (!isNtt) {
      for (int i = 0; i < max_key_size; i++) {
        var x_out = iStandardMembers[i];
        l1_2.S(x_out, x_in.height, ntt);
      }
    }

    long[] key_data = this.keyData;
    // The slice count comes from the key length over degree times the key-level moduli count, so
    // slice i is s^(i+1); only its first coeff_mod_count rows are multiplied.
    LongTensor3D key_vector = new LongTensor3D(key_data, key_data.length / (degree * cd_coeff_mod_count), degree, cd_coeff_mod_count);

    for (int i = 0; i < max_key_size; i++) {
      var x_out = iStandardMembers[i];
      var iStandardMember = key_vector.slices[i];

      for (int j = 0; j < coeff_mod_count; j++) {
        LongVector array_x_in = x_out.rows[j];
        ContextChecker.multiplyCoeffMod(array_x_in, iStandardMember.rows[j], x_out.width, cd.coeffModuli[j], array_x_in);
      }
    }

    // Clears the first degree*coeff_mod_count values of the output's backing array before
    // accumulating the sum.
    Arrays.fill(array_x_read.data, 0, degree * coeff_mod_count, 0L);

    for (int i = 0; i < max_key_size; i++) {
      ContextChecker.addCoeffModAll(array_x_read, iStandardMembers[i], coeff_mod_count, cd.coeffModuli, array_x_read);
    }

    // When not in NTT form, each summed row goes through l1_2.J before c0 is added, as in the
    // size-2 path.
    if (!isNtt) {
      for (int i = 0; i < coeff_mod_count; i++) {
        l1_2.J(rows[i], ntt[i]);
      }
    }

    long[] aSrc2 = data.data;
    int index2 = input.dataIndex(0);
    LongMatrix destination_matrix = new LongMatrix(aSrc2, index2, degree, coeff_mod_count);
    // c0 is added last, read in place from the ciphertext.
    ContextChecker.addCoeffModAll(array_x_read, destination_matrix, coeff_mod_count, cd.coeffModuli, array_x_read);
  }
}
