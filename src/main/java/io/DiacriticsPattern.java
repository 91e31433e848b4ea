/*
 * Compiles a combining-marks regex at class load and discards it.
 */
package io;

import java.util.regex.Pattern;

public abstract class DiacriticsPattern {

  public static final int flag = 0;
  static {
    Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
  }

}
