package ru.telvolin.analytics.sdk2;

/**
 * Five singleton modes. Test them with instanceof, because the nested classes can still be
 * instantiated and there is no equals override.
 */
public interface ConnectionType {
    final class FirstMode implements ConnectionType {
        public static final FirstMode INSTANCE = new FirstMode();
    }

    final class SecondMode implements ConnectionType {
        public static final SecondMode INSTANCE = new SecondMode();
    }

    final class ThirdMode implements ConnectionType {
        public static final ThirdMode INSTANCE = new ThirdMode();
    }

    final class FourthMode implements ConnectionType {
        public static final FourthMode INSTANCE = new FourthMode();
    }

    final class FifthMode implements ConnectionType {
        public static final FifthMode INSTANCE = new FifthMode();
    }
}
