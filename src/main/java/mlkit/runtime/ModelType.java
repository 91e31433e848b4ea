/*
 * Enumerates nine model kinds, with UNKNOWN declared first.
 */
package mlkit.runtime;

public enum ModelType {
  UNKNOWN,
  BASE,
  TRANSLATE,
  ENTITY_EXTRACTION,
  CUSTOM,
  DIGITAL_INK,
  DIGITAL_INK_SEGMENTATION,
  TOXICITY_DETECTION,
  IMAGE_CAPTIONING;

  ModelType() {}
}
