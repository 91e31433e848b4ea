/*
 * Reads a nullable Boolean flag by key, and builds a raw item list from an SdkConfig.
 */
package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;

public interface DataFilter {
    Boolean findFlag(String key);

    ArrayList filterItems(SdkConfig config);
}
