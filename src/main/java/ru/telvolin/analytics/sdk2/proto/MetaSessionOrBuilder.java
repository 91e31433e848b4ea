/*
 * Read-only accessors for a lite protobuf session message; the two string fields can also be read
 * as UTF-8 ByteString values.
 */
package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MetaSessionOrBuilder extends MessageLiteOrBuilder {
   @Override
   MessageLite getDefaultInstanceForType();

   boolean isInitialized();

   /**
    * Presence test for the optional int field.
    */
   boolean hasMaDevSc();

   int getMaDevSc();

   String getMaSid();

   ByteString getMaSidBytes();

   long getMaSc();

   boolean hasMaDeeplinkMc();

   String getMaDeeplinkMc();

   ByteString getMaDeeplinkMcBytes();

   long getMaMc();
}
