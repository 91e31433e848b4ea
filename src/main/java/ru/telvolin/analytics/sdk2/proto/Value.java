package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * One value of a {@link MapField}: null, a string, a long, a double or a boolean (fields 1 to 5 of
 * the kind oneof).
 */
public final class Value extends GeneratedMessageLite<Value, Value.Builder> {
    public static final int NULL_VALUE_FIELD_NUMBER = 1;
    public static final int STRING_VALUE_FIELD_NUMBER = 2;
    public static final int LONG_VALUE_FIELD_NUMBER = 3;
    public static final int DOUBLE_VALUE_FIELD_NUMBER = 4;
    public static final int BOOL_VALUE_FIELD_NUMBER = 5;
    private static final Value DEFAULT_INSTANCE;
    private static volatile Parser<Value> PARSER;
    private int kindCase_ = 0;
    private Object kind_;

    static {
        Value value = new Value();
        DEFAULT_INSTANCE = value;
        GeneratedMessageLite.registerDefaultInstance(Value.class, value);
    }

    private Value() {
    }

    public static Value getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Value parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    /** The number of the field that is set, 0 when none is. */
    public int getKindCase() {
        return kindCase_;
    }

    public boolean hasNullValue() {
        return kindCase_ == 1;
    }

    public String getStringValue() {
        return kindCase_ == 2 ? (String) kind_ : "";
    }

    public long getLongValue() {
        return kindCase_ == 3 ? (Long) kind_ : 0L;
    }

    public double getDoubleValue() {
        return kindCase_ == 4 ? (Double) kind_ : 0.0;
    }

    public boolean getBoolValue() {
        return kindCase_ == 5 && (Boolean) kind_;
    }

    private void setNullValue(NullValue value) {
        kind_ = value.getNumber();
        kindCase_ = 1;
    }

    private void setStringValue(String value) {
        value.getClass();
        kind_ = value;
        kindCase_ = 2;
    }

    private void setLongValue(long value) {
        kind_ = value;
        kindCase_ = 3;
    }

    private void setDoubleValue(double value) {
        kind_ = value;
        kindCase_ = 4;
    }

    private void setBoolValue(boolean value) {
        kind_ = value;
        kindCase_ = 5;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Value();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0005\u0001\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001?\u0000\u0002\u023b\u0000\u00035\u0000\u00043\u0000\u0005:\u0000",
                        new Object[]{"kind_", "kindCase_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Value> parser = PARSER;
                if (parser == null) {
                    synchronized (Value.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Value, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setNullValue(NullValue value) {
            copyOnWrite();
            instance.setNullValue(value);
            return this;
        }

        public Builder setStringValue(String value) {
            copyOnWrite();
            instance.setStringValue(value);
            return this;
        }

        public Builder setLongValue(long value) {
            copyOnWrite();
            instance.setLongValue(value);
            return this;
        }

        public Builder setDoubleValue(double value) {
            copyOnWrite();
            instance.setDoubleValue(value);
            return this;
        }

        public Builder setBoolValue(boolean value) {
            copyOnWrite();
            instance.setBoolValue(value);
            return this;
        }
    }
}
