/*
 * Supplies the platform's ApplicationExitInfo records, which describe why earlier app processes
 * ended.
 */
package ru.telvolin.analytics.sdk2;

import android.app.ApplicationExitInfo;

import java.util.List;

public interface ExitInfoSource {
    List<ApplicationExitInfo> getExitInfos();
}
