/*
 * Adds a public byte array payload to KeyParameterBase, passing both constructor arguments
 * straight through.
 */
package crypto.params;

public final class SecondaryBlob extends keyparams.KeyParameterBase {

  public byte[] payload;

  public SecondaryBlob(Object keyParameters, boolean enforceKeyTypes) {
    super(keyParameters, enforceKeyTypes);
  }
}
