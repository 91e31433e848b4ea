/*
 * Shared static defaults: a usage counter boxed from 0 and the OPTIONAL t0_2 priority that
 * SessionController.g passes on.
 */
package app.tasks;

import app.helpers.CommonUtils;

import q0.t0_2;

import um.GraphIdCounter;

public abstract class SessionDefaults {

    public static final GraphIdCounter usageCounter = CommonUtils.boxInt(0);
    public static final t0_2 optionalMode = t0_2.OPTIONAL;
}
