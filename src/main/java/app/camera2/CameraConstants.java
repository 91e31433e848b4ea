/*
 * Holds one shared value that is built once, when the class loads, by boxing the integer zero.
 */
package app.camera2;

import graph.GraphIdCounter;

import app.helpers.CommonUtils;

public abstract class CameraConstants {
    public static final GraphIdCounter defaultValue;

    static {
        defaultValue = CommonUtils.boxInt(0);
    }
}
