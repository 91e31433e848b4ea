/*
 * Builds EncodedPrivateKey and EncodedPublicKey objects from incoming key info and turns them back
 * into PKCS#8 or X.509 key specs. The constructor hands the supportedOids set to the superclass.
 * Because the static block fills that set during class initialization, every instance sees the
 * full set. A private key takes both its parameters and its info object from the input, a public
 * key takes only an info object, and translation accepts only these two key classes.
 */
package crypto.keys2;

import androidx.compose.material.s0_2;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;

import app.helpers.g0_2;

public final class KeyFactorySpi extends pq.a_2 {
  public static final HashSet supportedOids = new HashSet();

  public KeyFactorySpi() {
    super(supportedOids);
  }

  @Override
  public PrivateKey a(no.b_2 info) throws IOException {
    EncodedPrivateKey privateKey = new EncodedPrivateKey();

    privateKey.keyParams = info.d;
    // The cast fails with ClassCastException when g0_2.q returns any type other than vp.b_2.
    privateKey.privateKeyInfo = (vp.b_2) g0_2.q(info);

    return privateKey;
  }

  @Override
  public PublicKey b(oo.b_2 info) throws IOException {
    EncodedPublicKey publicKey = new EncodedPublicKey();

    publicKey.publicKeyInfo = (vp.c_2) yp.b_2.a(info);

    return publicKey;
  }

  @Override
  public KeySpec engineGetKeySpec(Key key, Class specClass)
    throws InvalidKeySpecException {
    if (key instanceof EncodedPrivateKey) {
      // isAssignableFrom accepts the spec class itself or any supertype, so asking for
      // KeySpec.class or EncodedKeySpec.class also yields a PKCS8EncodedKeySpec.
      if (PKCS8EncodedKeySpec.class.isAssignableFrom(specClass)) {
        return new PKCS8EncodedKeySpec(((EncodedPrivateKey) key).getEncoded());
      }
    } else if (key instanceof EncodedPublicKey) {
      if (X509EncodedKeySpec.class.isAssignableFrom(specClass)) {
        return new X509EncodedKeySpec(((EncodedPublicKey) key).getEncoded());
      }
    } else {
      // A key of any other class is rejected here, before the spec class is examined.
      throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
    }

    // Reached only when the key type matched but the requested spec class did not, for example a
    // public key with PKCS8EncodedKeySpec.class.
    throw new InvalidKeySpecException(s0_2.o("Unknown key specification: ", specClass, "."));
  }

  @Override
  public Key engineTranslateKey(Key key) throws InvalidKeyException {
    // Keys already of this factory's two types come back as the same instance; no key of another
    // class is converted.
    if (key instanceof EncodedPrivateKey) {
      return key;
    }

    if (key instanceof EncodedPublicKey) {
      return key;
    }

    throw new InvalidKeyException("Unsupported key type");
  }

  static {
    // The entries are added in five blocks, and their order does not matter because the collection
    // is a HashSet.
    supportedOids.add(lo.a_2.f2);
    supportedOids.add(lo.a_2.g2);
    supportedOids.add(lo.a_2.h2);
    supportedOids.add(lo.a_2.i2);
    supportedOids.add(lo.a_2.j2);
    supportedOids.add(lo.a_2.k2);
    supportedOids.add(lo.a_2.l2);
    supportedOids.add(lo.a_2.m2);
    supportedOids.add(lo.a_2.n2);

    supportedOids.add(lo.a_2.o2);
    supportedOids.add(lo.a_2.p2);
    supportedOids.add(lo.a_2.q2);
    supportedOids.add(lo.a_2.r2);
    supportedOids.add(lo.a_2.s2);
    supportedOids.add(lo.a_2.t2);
    supportedOids.add(lo.a_2.u2);
    supportedOids.add(lo.a_2.v2);
    supportedOids.add(lo.a_2.w2);

    supportedOids.add(lo.a_2.x2);
    supportedOids.add(lo.a_2.y2);
    supportedOids.add(lo.a_2.z2);
    supportedOids.add(lo.a_2.A2);
    supportedOids.add(lo.a_2.B2);
    supportedOids.add(lo.a_2.C2);
    supportedOids.add(lo.a_2.D2);
    supportedOids.add(lo.a_2.E2);
    supportedOids.add(lo.a_2.F2);

    supportedOids.add(lo.a_2.G2);
    supportedOids.add(lo.a_2.H2);
    supportedOids.add(lo.a_2.I2);
    supportedOids.add(lo.a_2.J2);
    supportedOids.add(lo.a_2.K2);
    supportedOids.add(lo.a_2.L2);
    supportedOids.add(lo.a_2.M2);
    supportedOids.add(lo.a_2.N2);
    supportedOids.add(lo.a_2.O2);

    supportedOids.add(lo.a_2.P2);
    supportedOids.add(lo.a_2.Q2);
    supportedOids.add(lo.a_2.R2);
    supportedOids.add(lo.a_2.S2);
    supportedOids.add(lo.a_2.T2);
    supportedOids.add(lo.a_2.U2);
    supportedOids.add(lo.a_2.V2);
    supportedOids.add(lo.a_2.W2);
  }
}
