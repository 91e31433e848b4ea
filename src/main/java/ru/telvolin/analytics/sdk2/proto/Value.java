package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * One value of a {@link MapField}: null, a string, a long, a double, a boolean, a nested map or a
 * list of maps (fields 1 to 7 of the kind oneof).
 */
public final class Value extends GeneratedMessageLite<Value, Value.Builder> {
    public static final int NULL_VALUE_FIELD_NUMBER = 1;
    public static final int STRING_VALUE_FIELD_NUMBER = 2;
    public static final int LONG_VALUE_FIELD_NUMBER = 3;
    public static final int DOUBLE_VALUE_FIELD_NUMBER = 4;
    public static final int BOOL_VALUE_FIELD_NUMBER = 5;
    public static final int MAP_OF_VALUES_FIELD_NUMBER = 6;
    public static final int MAP_OF_VALUES_LIST_FIELD_NUMBER = 7;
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

    public MapField getMapOfValues() {
        return kindCase_ == 6 ? (MapField) kind_ : MapField.getDefaultInstance();
    }

    public ListMapsField getMapOfValuesList() {
        return kindCase_ == 7 ? (ListMapsField) kind_ : ListMapsField.getDefaultInstance();
    }

    public boolean hasStringValue() {
        return kindCase_ == 2;
    }

    public boolean hasLongValue() {
        return kindCase_ == 3;
    }

    public boolean hasDoubleValue() {
        return kindCase_ == 4;
    }

    public boolean hasBoolValue() {
        return kindCase_ == 5;
    }

    public boolean hasMapOfValues() {
        return kindCase_ == 6;
    }

    public boolean hasMapOfValuesList() {
        return kindCase_ == 7;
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

    private void setMapOfValues(MapField value) {
        value.getClass();
        kind_ = value;
        kindCase_ = 6;
    }

    private void setMapOfValuesList(ListMapsField value) {
        value.getClass();
        kind_ = value;
        kindCase_ = 7;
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
                        "\u0000\u0007\u0001\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001?\u0000\u0002\u023b\u0000\u00035\u0000\u00043\u0000\u0005:\u0000\u0006<\u0000\u0007<\u0000",
                        new Object[]{"kind_", "kindCase_", MapField.class, ListMapsField.class});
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

        public Builder setMapOfValues(MapField.Builder value) {
            copyOnWrite();
            instance.setMapOfValues((MapField) value.build());
            return this;
        }

        public Builder setMapOfValuesList(ListMapsField.Builder value) {
            copyOnWrite();
            instance.setMapOfValuesList((ListMapsField) value.build());
            return this;
        }
    }
}
