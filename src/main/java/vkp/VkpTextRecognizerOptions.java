/*
 * Immutable settings for a text recognizer: a config label, a model directory, a language hint and
 * a low-latency-in-background flag. equals and hashCode both use all four fields, so equal options
 * hash alike and can serve as map keys. toString lists the fields in the same order.
 */
package vkp;

public final class VkpTextRecognizerOptions {
  public final String configLabel;
  public final String modelDir;
  public final String languageHint;
  public final boolean enableLowLatencyInBackground;

  public VkpTextRecognizerOptions(
      String configLabel, String modelDir, String languageHint, boolean enableLowLatencyInBackground) {
    this.configLabel = configLabel;
    this.modelDir = modelDir;
    this.languageHint = languageHint;
    this.enableLowLatencyInBackground = enableLowLatencyInBackground;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VkpTextRecognizerOptions) {
      VkpTextRecognizerOptions other = (VkpTextRecognizerOptions) o;
      // All three strings must be non-null, because calling equals on a null field throws
      // NullPointerException; hashCode has the same requirement.
      if (configLabel.equals(other.configLabel)
          && modelDir.equals(other.modelDir)
          && languageHint.equals(other.languageHint)
          && enableLowLatencyInBackground == other.enableLowLatencyInBackground) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the three string hashes with the prime 1000003 (0xf4243 is that same number, used as
    // the seed); the flag then contributes 1231 or 1237, the Boolean.hashCode values.
    int h = ((configLabel.hashCode() ^ 0xf4243) * 1000003 ^ modelDir.hashCode()) * 1000003
        ^ languageHint.hashCode();
    return (enableLowLatencyInBackground ? 1231 : 1237) ^ h * 1000003;
  }

  @Override
  public final String toString() {
    return "VkpTextRecognizerOptions{configLabel=" + configLabel + ", modelDir=" + modelDir
        + ", languageHint=" + languageHint
        + ", enableLowLatencyInBackground=" + enableLowLatencyInBackground + "}";
  }
}
