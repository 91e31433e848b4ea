package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

/**
 * Read view shared by the MmMeta message and its builder.
 */
public interface MmMetaOrBuilder extends MessageLiteOrBuilder {
   String getMaClientId();

   ByteString getMaClientIdBytes();

   long getMaR();

   String getMaSr();

   ByteString getMaSrBytes();

   String getMaLanguage();

   ByteString getMaLanguageBytes();

   boolean hasMetaSession();

   MetaSession getMetaSession();

   boolean hasAppMeta();

   AppMeta getAppMeta();

   boolean hasAppStatic();

   AppStatic getAppStatic();

   List<Long> getExperimentVariantsList();

   int getExperimentVariantsCount();

   long getExperimentVariants(int index);
}
