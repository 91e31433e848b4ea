/*
 * Declares reads of numbered fields. Some take a g_2 state and others take an f1_2 input, and the
 * two message reads also take a KSerializer plus the current value.
 */
package reflect.access;

import hn.g_2;

import jn.f1_2;

public interface FieldAccessor {
  void reset(g_2 state);
  mn.d_2 getSchema();
  int getNumber(g_2 state);
  boolean hasField(g_2 state, int number);

  String readString(g_2 state, int number);
  short readShort(f1_2 input, int number);
  byte readByte(f1_2 input, int number);
  /**
   * Both message reads share this signature, taking the existing value alongside the serializer.
   */
  Object readMessageField(g_2 state, int number, kotlinx.serialization.KSerializer messageCodec, Object currentValue);
  int readInt(g_2 state, int number);
  PrimitiveReader readSubMessage(f1_2 input, int number);
  char readChar(f1_2 input, int number);
  float readFloat(f1_2 input, int number);
  Object readNestedMessage(g_2 state, int number, kotlinx.serialization.KSerializer messageCodec, Object currentValue);
  double readDouble(f1_2 input, int number);
  long readLong(g_2 state, int number);
}
