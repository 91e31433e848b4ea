package crypto.params;

public final class SecondaryBlob extends ep.a_2 {

  /**
   * Left null by the constructor until a caller assigns it.
   */
  public byte[] payload;

  public SecondaryBlob(Object keyParameters, boolean enforceKeyTypes) {
    super(keyParameters, enforceKeyTypes);
  }
}
