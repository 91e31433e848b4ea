/*
 * Adds a public byte array payload to KeyParameterBase, passing both constructor arguments
 * through.
 */
package crypto.params;

public final class PrimaryBlob extends keyparams.KeyParameterBase {

  public byte[] payload;

  public PrimaryBlob(Object keyParameters, boolean enforceKeyTypes) {
    super(keyParameters, enforceKeyTypes);
  }
}
