/*
 * Shared constants, all fixed when their class loads: two reserved key lists, two intervals kept
 * in seconds, and nested holders for a five-minute timeout and a one-entry ten-second timeout
 * list.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class AnalyticsConstants {

    public static final List<String> reservedKeys = kotlin.collections.CollectionsKt.listOf(new String[]{"cpu_i1", "cpu_i2", "sens_i", "codec_i", "locales_i"});
    public static final long shortInterval;
    public static final long longInterval;

    static {
        TimeUnit unit = TimeUnit.SECONDS;
        // Converting seconds to seconds leaves 30 unchanged, so this interval is in seconds,
        // unlike the millisecond values in the nested holders.
        shortInterval = unit.convert(30, TimeUnit.SECONDS);
        // 7200 seconds is two hours, and the value is still in seconds.
        longInterval = unit.convert(7200, TimeUnit.SECONDS);
    }

    public static final class FiveMinuteTimeout {
        public static final int count = 0;
        public static final long timeoutMillis;

        static {
            // 300 seconds become 300000 milliseconds.
            timeoutMillis = TimeUnit.SECONDS.toMillis(300);
        }
    }

    public static final class TenSecondTimeout {
        public static final List<Long> values;

        static {
            // One element: 10 seconds as 10000 milliseconds.
            values = kotlin.collections.CollectionsKt.listOf(TimeUnit.SECONDS.toMillis(10));
        }
    }

    public static final class ReservedParamKeys {
        public static final List<String> keys = kotlin.collections.CollectionsKt.listOf(new String[]{"installations", "environment_params", "ma_device_type", "ma_device_industrial_name", "ma_device_product_name", "external_dependencies", "ma_mc_cache_limit", "ma_global_counter", "ma_deleted_events", "ma_config_state", "ma_client_package_name", "unsupported_event_type", "too_long_data_params", "ma_mfid", "ma_is_obfuscated", "ma_id", "ma_sdpi_yx", "ma_cr_fn", "shortlink_url", "ma_flutter_plg_version", "ma_process_name", "performance_metrics", "ma_sdk_policy", "ma_allow_fallback", "ma_pid", "ma_exit_info_timestamp"});
    }
}
