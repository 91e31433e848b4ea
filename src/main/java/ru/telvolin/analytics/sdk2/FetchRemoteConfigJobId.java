/*
 * Stateless value-class key whose instances all count as the same key. Every instance equals every
 * other one, shares one constant hash code and prints the same fixed text.
 */
package ru.telvolin.analytics.sdk2;

@kotlin.jvm.JvmInline
public final class FetchRemoteConfigJobId {
    public FetchRemoteConfigJobId() {
    }

    public static String asString() {
        return "CoroutineId(id=fetchRemoteConfigJobId)";
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FetchRemoteConfigJobId;
    }

    @Override
    public final int hashCode() {
        return 1902779350;
    }

    @Override
    public final String toString() {
        return asString();
    }
}
