package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class MmMeta extends GeneratedMessageLite implements MmMetaOrBuilder {
   public static final int MA_CLIENT_ID_FIELD_NUMBER = 1;
   private String maClientId_ = "";
   public static final int MA_R_FIELD_NUMBER = 2;
   private long maR_;
   public static final int MA_SR_FIELD_NUMBER = 4;
   private String maSr_ = "";
   public static final int MA_LANGUAGE_FIELD_NUMBER = 5;
   private String maLanguage_ = "";
   public static final int META_SESSION_FIELD_NUMBER = 6;
   private MetaSession metaSession_;
   public static final int APP_META_FIELD_NUMBER = 7;
   private AppMeta appMeta_;
   public static final int APP_STATIC_FIELD_NUMBER = 8;
   private AppStatic appStatic_;
   public static final int EXPERIMENT_VARIANTS_FIELD_NUMBER = 9;
   private Internal.LongList experimentVariants_ = emptyLongList();
   private int experimentVariantsMemoizedSerializedSize = -1;
   private int bitField0_;
   private static volatile Parser PARSER;
   private static final MmMeta DEFAULT_INSTANCE = new MmMeta();

   private MmMeta() {
   }

   @Override
   public String getMaClientId() {
      return this.maClientId_;
   }

   @Override
   public ByteString getMaClientIdBytes() {
      return ByteString.copyFromUtf8(this.maClientId_);
   }

   private void setMaClientId(String value) {
      value.getClass();
      this.maClientId_ = value;
   }

   private void clearMaClientId() {
      this.maClientId_ = getDefaultInstance().getMaClientId();
   }

   private void setMaClientIdBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.maClientId_ = value.toStringUtf8();
   }

   @Override
   public long getMaR() {
      return this.maR_;
   }

   private void setMaR(long value) {
      this.maR_ = value;
   }

   private void clearMaR() {
      this.maR_ = 0L;
   }

   @Override
   public String getMaSr() {
      return this.maSr_;
   }

   @Override
   public ByteString getMaSrBytes() {
      return ByteString.copyFromUtf8(this.maSr_);
   }

   private void setMaSr(String value) {
      value.getClass();
      this.maSr_ = value;
   }

   private void clearMaSr() {
      this.maSr_ = getDefaultInstance().getMaSr();
   }

   private void setMaSrBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.maSr_ = value.toStringUtf8();
   }

   @Override
   public String getMaLanguage() {
      return this.maLanguage_;
   }

   @Override
   public ByteString getMaLanguageBytes() {
      return ByteString.copyFromUtf8(this.maLanguage_);
   }

   private void setMaLanguage(String value) {
      value.getClass();
      this.maLanguage_ = value;
   }

   private void clearMaLanguage() {
      this.maLanguage_ = getDefaultInstance().getMaLanguage();
   }

   private void setMaLanguageBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.maLanguage_ = value.toStringUtf8();
   }

   @Override
   public boolean hasMetaSession() {
      return (this.bitField0_ & 1) != 0;
   }

   @Override
   public MetaSession getMetaSession() {
      return this.metaSession_ == null ? MetaSession.getDefaultInstance() : this.metaSession_;
   }

   private void setMetaSession(MetaSession value) {
      value.getClass();
      this.metaSession_ = value;
      this.bitField0_ |= 1;
   }

   private void mergeMetaSession(MetaSession value) {
      value.getClass();
      if (this.metaSession_ != null && this.metaSession_ != MetaSession.getDefaultInstance()) {
         this.metaSession_ = (MetaSession)((Object)MetaSession.newBuilder(this.metaSession_).mergeFrom(value).buildPartial());
      } else {
         this.metaSession_ = value;
      }

      this.bitField0_ |= 1;
   }

   private void clearMetaSession() {
      this.metaSession_ = null;
      this.bitField0_ &= -2;
   }

   @Override
   public boolean hasAppMeta() {
      return (this.bitField0_ & 2) != 0;
   }

   @Override
   public AppMeta getAppMeta() {
      return this.appMeta_ == null ? AppMeta.getDefaultInstance() : this.appMeta_;
   }

   private void setAppMeta(AppMeta value) {
      value.getClass();
      this.appMeta_ = value;
      this.bitField0_ |= 2;
   }

   private void mergeAppMeta(AppMeta value) {
      value.getClass();
      if (this.appMeta_ != null && this.appMeta_ != AppMeta.getDefaultInstance()) {
         this.appMeta_ = (AppMeta)((Object)AppMeta.newBuilder(this.appMeta_).mergeFrom(value).buildPartial());
      } else {
         this.appMeta_ = value;
      }

      this.bitField0_ |= 2;
   }

   private void clearAppMeta() {
      this.appMeta_ = null;
      this.bitField0_ &= -3;
   }

   @Override
   public boolean hasAppStatic() {
      return (this.bitField0_ & 4) != 0;
   }

   @Override
   public AppStatic getAppStatic() {
      return this.appStatic_ == null ? AppStatic.getDefaultInstance() : this.appStatic_;
   }

   private void setAppStatic(AppStatic value) {
      value.getClass();
      this.appStatic_ = value;
      this.bitField0_ |= 4;
   }

   private void mergeAppStatic(AppStatic value) {
      value.getClass();
      if (this.appStatic_ != null && this.appStatic_ != AppStatic.getDefaultInstance()) {
         this.appStatic_ = (AppStatic)((Object)AppStatic.newBuilder(this.appStatic_).mergeFrom(value).buildPartial());
      } else {
         this.appStatic_ = value;
      }

      this.bitField0_ |= 4;
   }

   private void clearAppStatic() {
      this.appStatic_ = null;
      this.bitField0_ &= -5;
   }

   @Override
   public List<Long> getExperimentVariantsList() {
      return this.experimentVariants_;
   }

   @Override
   public int getExperimentVariantsCount() {
      return this.experimentVariants_.size();
   }

   @Override
   public long getExperimentVariants(int index) {
      return this.experimentVariants_.getLong(index);
   }

   private void setExperimentVariants(int index, long value) {
      this.ensureExperimentVariantsIsMutable();
      this.experimentVariants_.setLong(index, value);
   }

   private void addExperimentVariants(long value) {
      this.ensureExperimentVariantsIsMutable();
      this.experimentVariants_.addLong(value);
   }

   private void addAllExperimentVariants(Iterable<? extends Long> values) {
      this.ensureExperimentVariantsIsMutable();
      AbstractMessageLite.addAll(values, this.experimentVariants_);
   }

   private void clearExperimentVariants() {
      this.experimentVariants_ = GeneratedMessageLite.emptyLongList();
   }

   private void ensureExperimentVariantsIsMutable() {
      Internal.LongList tmp = this.experimentVariants_;
      if (!tmp.isModifiable()) {
         this.experimentVariants_ = GeneratedMessageLite.mutableCopy(tmp);
      }

   }

   public static MmMeta parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MmMeta parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MmMeta parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MmMeta parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MmMeta parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MmMeta parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MmMeta parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static MmMeta parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static MmMeta parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static MmMeta parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static MmMeta parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static MmMeta parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static Builder newBuilder(MmMeta prototype) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2:
            Object[] objects = new Object[]{"bitField0_", "maClientId_", "maR_", "maSr_", "maLanguage_", "metaSession_", "appMeta_", "appStatic_", "experimentVariants_"};
            String info = "\0\b\0\u0001\u0001\t\b\0\u0001\0\u0001\u0208\u0002\u0002\u0004\u0208\u0005\u0208\u0006\u1009\0\u0007\u1009\u0001\b\u1009\u0002\t%";
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case 3:
            return new MmMeta();
         case 4:
            return new Builder(0);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            Parser tmp = PARSER;
            if (tmp == null) {
               synchronized(MmMeta.class) {
                  tmp = PARSER;
                  if (tmp == null) {
                     tmp = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = tmp;
                  }
               }
            }

            return tmp;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public static MmMeta getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public static void setMaClientId2(MmMeta meta, String value) {
      meta.setMaClientId(value);
   }

   public static void clearMaClientId2(MmMeta meta) {
      meta.clearMaClientId();
   }

   public static void setMaClientIdBytes2(MmMeta meta, ByteString value) {
      meta.setMaClientIdBytes(value);
   }

   public static void setMaR2(MmMeta meta, long value) {
      meta.setMaR(value);
   }

   public static void clearMaR2(MmMeta meta) {
      meta.clearMaR();
   }

   public static void setMaSr2(MmMeta meta, String value) {
      meta.setMaSr(value);
   }

   public static void clearMaSr2(MmMeta meta) {
      meta.clearMaSr();
   }

   public static void setMaSrBytes2(MmMeta meta, ByteString value) {
      meta.setMaSrBytes(value);
   }

   public static void setMaLanguage2(MmMeta meta, String value) {
      meta.setMaLanguage(value);
   }

   public static void clearMaLanguage2(MmMeta meta) {
      meta.clearMaLanguage();
   }

   public static void setMaLanguageBytes2(MmMeta meta, ByteString value) {
      meta.setMaLanguageBytes(value);
   }

   public static void setMetaSession2(MmMeta meta, MetaSession value) {
      meta.setMetaSession(value);
   }

   public static void mergeMetaSession2(MmMeta meta, MetaSession value) {
      meta.mergeMetaSession(value);
   }

   public static void clearMetaSession2(MmMeta meta) {
      meta.clearMetaSession();
   }

   public static void setAppMeta2(MmMeta meta, AppMeta value) {
      meta.setAppMeta(value);
   }

   public static void mergeAppMeta2(MmMeta meta, AppMeta value) {
      meta.mergeAppMeta(value);
   }

   public static void clearAppMeta2(MmMeta meta) {
      meta.clearAppMeta();
   }

   public static void setAppStatic2(MmMeta meta, AppStatic value) {
      meta.setAppStatic(value);
   }

   public static void mergeAppStatic2(MmMeta meta, AppStatic value) {
      meta.mergeAppStatic(value);
   }

   public static void clearAppStatic2(MmMeta meta) {
      meta.clearAppStatic();
   }

   public static void setExperimentVariants2(MmMeta meta, int index, long value) {
      meta.setExperimentVariants(index, value);
   }

   public static void addExperimentVariants2(MmMeta meta, long value) {
      meta.addExperimentVariants(value);
   }

   public static void addAllExperimentVariants2(MmMeta meta, Iterable values) {
      meta.addAllExperimentVariants(values);
   }

   public static void clearExperimentVariants2(MmMeta meta) {
      meta.clearExperimentVariants();
   }

   public static MmMeta defaultInstanceForBuilder() {
      return DEFAULT_INSTANCE;
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(MmMeta.class, DEFAULT_INSTANCE);
   }

   public static final class Builder extends GeneratedMessageLite.Builder implements MmMetaOrBuilder {
      private Builder() {
         super(MmMeta.defaultInstanceForBuilder());
      }

      @Override
      public String getMaClientId() {
         return ((MmMeta)this.instance).getMaClientId();
      }

      @Override
      public ByteString getMaClientIdBytes() {
         return ((MmMeta)this.instance).getMaClientIdBytes();
      }

      public Builder setMaClientId(String value) {
         this.copyOnWrite();
         MmMeta.setMaClientId2((MmMeta)this.instance, value);
         return this;
      }

      public Builder clearMaClientId() {
         this.copyOnWrite();
         MmMeta.clearMaClientId2((MmMeta)this.instance);
         return this;
      }

      public Builder setMaClientIdBytes(ByteString value) {
         this.copyOnWrite();
         MmMeta.setMaClientIdBytes2((MmMeta)this.instance, value);
         return this;
      }

      @Override
      public long getMaR() {
         return ((MmMeta)this.instance).getMaR();
      }

      public Builder setMaR(long value) {
         this.copyOnWrite();
         MmMeta.setMaR2((MmMeta)this.instance, value);
         return this;
      }

      public Builder clearMaR() {
         this.copyOnWrite();
         MmMeta.clearMaR2((MmMeta)this.instance);
         return this;
      }

      @Override
      public String getMaSr() {
         return ((MmMeta)this.instance).getMaSr();
      }

      @Override
      public ByteString getMaSrBytes() {
         return ((MmMeta)this.instance).getMaSrBytes();
      }

      public Builder setMaSr(String value) {
         this.copyOnWrite();
         MmMeta.setMaSr2((MmMeta)this.instance, value);
         return this;
      }

      public Builder clearMaSr() {
         this.copyOnWrite();
         MmMeta.clearMaSr2((MmMeta)this.instance);
         return this;
      }

      public Builder setMaSrBytes(ByteString value) {
         this.copyOnWrite();
         MmMeta.setMaSrBytes2((MmMeta)this.instance, value);
         return this;
      }

      @Override
      public String getMaLanguage() {
         return ((MmMeta)this.instance).getMaLanguage();
      }

      @Override
      public ByteString getMaLanguageBytes() {
         return ((MmMeta)this.instance).getMaLanguageBytes();
      }

      public Builder setMaLanguage(String value) {
         this.copyOnWrite();
         MmMeta.setMaLanguage2((MmMeta)this.instance, value);
         return this;
      }

      public Builder clearMaLanguage() {
         this.copyOnWrite();
         MmMeta.clearMaLanguage2((MmMeta)this.instance);
         return this;
      }

      public Builder setMaLanguageBytes(ByteString value) {
         this.copyOnWrite();
         MmMeta.setMaLanguageBytes2((MmMeta)this.instance, value);
         return this;
      }

      @Override
      public boolean hasMetaSession() {
         return ((MmMeta)this.instance).hasMetaSession();
      }

      @Override
      public MetaSession getMetaSession() {
         return ((MmMeta)this.instance).getMetaSession();
      }

      public Builder setMetaSession(MetaSession value) {
         this.copyOnWrite();
         MmMeta.setMetaSession2((MmMeta)this.instance, value);
         return this;
      }

      public Builder setMetaSession(MetaSession.Builder builderForValue) {
         this.copyOnWrite();
         MmMeta.setMetaSession2((MmMeta)this.instance, builderForValue.build());
         return this;
      }

      public Builder mergeMetaSession(MetaSession value) {
         this.copyOnWrite();
         MmMeta.mergeMetaSession2((MmMeta)this.instance, value);
         return this;
      }

      public Builder clearMetaSession() {
         this.copyOnWrite();
         MmMeta.clearMetaSession2((MmMeta)this.instance);
         return this;
      }

      @Override
      public boolean hasAppMeta() {
         return ((MmMeta)this.instance).hasAppMeta();
      }

      @Override
      public AppMeta getAppMeta() {
         return ((MmMeta)this.instance).getAppMeta();
      }

      public Builder setAppMeta(AppMeta value) {
         this.copyOnWrite();
         MmMeta.setAppMeta2((MmMeta)this.instance, value);
         return this;
      }

      public Builder setAppMeta(AppMeta.Builder builderForValue) {
         this.copyOnWrite();
         MmMeta.setAppMeta2((MmMeta)this.instance, builderForValue.build());
         return this;
      }

      public Builder mergeAppMeta(AppMeta value) {
         this.copyOnWrite();
         MmMeta.mergeAppMeta2((MmMeta)this.instance, value);
         return this;
      }

      public Builder clearAppMeta() {
         this.copyOnWrite();
         MmMeta.clearAppMeta2((MmMeta)this.instance);
         return this;
      }

      @Override
      public boolean hasAppStatic() {
         return ((MmMeta)this.instance).hasAppStatic();
      }

      @Override
      public AppStatic getAppStatic() {
         return ((MmMeta)this.instance).getAppStatic();
      }

      public Builder setAppStatic(AppStatic value) {
         this.copyOnWrite();
         MmMeta.setAppStatic2((MmMeta)this.instance, value);
         return this;
      }

      public Builder setAppStatic(AppStatic.Builder builderForValue) {
         this.copyOnWrite();
         MmMeta.setAppStatic2((MmMeta)this.instance, builderForValue.build());
         return this;
      }

      public Builder mergeAppStatic(AppStatic value) {
         this.copyOnWrite();
         MmMeta.mergeAppStatic2((MmMeta)this.instance, value);
         return this;
      }

      public Builder clearAppStatic() {
         this.copyOnWrite();
         MmMeta.clearAppStatic2((MmMeta)this.instance);
         return this;
      }

      @Override
      public List<Long> getExperimentVariantsList() {
         return Collections.unmodifiableList(((MmMeta)this.instance).getExperimentVariantsList());
      }

      @Override
      public int getExperimentVariantsCount() {
         return ((MmMeta)this.instance).getExperimentVariantsCount();
      }

      @Override
      public long getExperimentVariants(int index) {
         return ((MmMeta)this.instance).getExperimentVariants(index);
      }

      public Builder setExperimentVariants(int index, long value) {
         this.copyOnWrite();
         MmMeta.setExperimentVariants2((MmMeta)this.instance, index, value);
         return this;
      }

      public Builder addExperimentVariants(long value) {
         this.copyOnWrite();
         MmMeta.addExperimentVariants2((MmMeta)this.instance, value);
         return this;
      }

      public Builder addAllExperimentVariants(Iterable<? extends Long> values) {
         this.copyOnWrite();
         MmMeta.addAllExperimentVariants2((MmMeta)this.instance, values);
         return this;
      }

      public Builder clearExperimentVariants() {
         this.copyOnWrite();
         MmMeta.clearExperimentVariants2((MmMeta)this.instance);
         return this;
      }

      public Builder(int i) {
         this();
      }
   }
}
