/*
 * Read-only accessors for a lite protobuf event message: timestamp, event and event type are plain
 * strings, while title, stack trace, cross link and crash cause are optional strings, and event
 * data, content object and ecosystem object are optional MapField values.
 */
package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MmEventOrBuilder extends MessageLiteOrBuilder {
   @Override
   MessageLite getDefaultInstanceForType();

   boolean isInitialized();

   String getMaTimestamp();

   ByteString getMaTimestampBytes();

   String getMaEvent();

   ByteString getMaEventBytes();

   String getMaEventType();

   ByteString getMaEventTypeBytes();

   /**
    * Only optional fields have a presence test; timestamp, event and event type have none.
    */
   boolean hasMaEventData();

   MapField getMaEventData();

   boolean hasMaTitle();

   String getMaTitle();

   ByteString getMaTitleBytes();

   boolean hasStackTrace();

   String getStackTrace();

   ByteString getStackTraceBytes();

   boolean hasMaCrossLink();

   String getMaCrossLink();

   ByteString getMaCrossLinkBytes();

   boolean hasContentObject();

   MapField getContentObject();

   boolean hasMaEcosystemObject();

   MapField getMaEcosystemObject();

   boolean hasMaCrashCause();

   String getMaCrashCause();

   ByteString getMaCrashCauseBytes();
}
