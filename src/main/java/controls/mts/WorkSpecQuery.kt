/*
 * Wraps an Int captured at construction in a one-argument function whose behaviour is chosen by
 * kind, and applies it to the untyped value passed to invoke. Kind 0 sends a TextView and arg to
 * applyMaxLines. Kinds 1 and 2 scale an Int by arg eighths, with a positive and a negative sign.
 * Every other kind runs a workspec query on a Database with arg bound into it, finds each column
 * index once, then converts row by row into WorkSpec objects, building Constraints first. The
 * prepared statement is closed when reading ends, whether it succeeds or fails.
 */
package controls.mts

import android.widget.TextView
import camera.CameraPresence
import converters.toBackoffPolicy
import converters.toContentUriTriggers
import converters.toNetworkRequest
import converters.toNetworkType
import converters.toOutOfQuotaPolicy
import converters.toWorkInfoState
import encoding.toData
import model.WorkSpec
import network.NetworkRequest
import app.sqlite.Database
import app.sqlite.Statement
import work.BackoffPolicy
import work.Constraints
import work.Data
import work.NetworkType
import work.OutOfQuotaPolicy
import work.WorkInfoState

/**
 * Function taking one Int argument; [kind] selects what [invoke] does with it.
 */
internal class IntArgLambda(
    val arg: Int,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * The return type depends on kind: Unit for 0, an Int for 1 and 2, and a MutableList of
     * WorkSpec otherwise, so callers must know kind to cast the result correctly.
     */
    override fun invoke(value: Any?): Any? {

        // Branch choice depends only on kind, and value is cast to the type that branch expects; a
        // value of another type makes the cast throw ClassCastException.
        when (kind) {

            0 -> {

                var view = value as TextView
                // The view and the stored arg are handed on as they are; this branch computes
                // nothing itself.
                applyMaxLines(view, arg)

                // Unit is returned so that this branch, too, gives the function its Any? result.
                return Unit
            }

            1 -> {

                val rm = value as Int

                // Multiplication happens before the division, and integer division truncates
                // toward zero; with value 20 and arg 3, 60 / 8 gives 7.
                return (rm * arg) / 8
            }

            2 -> {

                val rm = value as Int
                // This mirrors kind 1 with the sign flipped; with arg 3 and value 20, -60 / 8
                // gives -7 in Kotlin, not -8, because division truncates toward zero.
                return ((-arg) * rm) / 8

            }

            else -> {

                var connection = value as Database
                // Rows with state 0 and schedule_requested_at -1 are taken oldest
                // last_enqueue_time first. The LIMIT is arg minus the number of rows that have
                // schedule_requested_at other than -1, empty content_uri_triggers and a state
                // outside 2, 3 and 5, with a floor of zero. With arg 20 and 15 such rows, at most
                // 5 come back; with 25 such rows, the limit is 0 and the list is empty.
                val _statement: Statement =
                    connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))")
                // The finally block closes the statement even if binding, a column lookup or a
                // conversion throws partway through the rows.
                try {
                    var _argIndex: Int = 1
                    // The query has a single placeholder, the one in the LIMIT subquery, so arg is
                    // bound at index 1 as a long.
                    _statement.bindLong(_argIndex, arg.toLong())
                    // Every column index is found once, before the row loop, and the same indexes
                    // are reused for every row.
                    val _columnIndexOfId: Int = CameraPresence.getColumnIndex(_statement, "id")
                    val _columnIndexOfState: Int = CameraPresence.getColumnIndex(_statement, "state")
                    val _columnIndexOfWorkerClassName: Int =
                        CameraPresence.getColumnIndex(_statement, "worker_class_name")
                    val _columnIndexOfInputMergerClassName: Int =
                        CameraPresence.getColumnIndex(_statement, "input_merger_class_name")
                    val _columnIndexOfInput: Int = CameraPresence.getColumnIndex(_statement, "input")
                    val _columnIndexOfOutput: Int =
                        CameraPresence.getColumnIndex(_statement, "output")
                    val _columnIndexOfInitialDelay: Int =
                        CameraPresence.getColumnIndex(_statement, "initial_delay")
                    val _columnIndexOfIntervalDuration: Int =
                        CameraPresence.getColumnIndex(_statement, "interval_duration")
                    val _columnIndexOfFlexDuration: Int =
                        CameraPresence.getColumnIndex(_statement, "flex_duration")
                    val _columnIndexOfRunAttemptCount: Int =
                        CameraPresence.getColumnIndex(_statement, "run_attempt_count")
                    val _columnIndexOfBackoffPolicy: Int =
                        CameraPresence.getColumnIndex(_statement, "backoff_policy")
                    val _columnIndexOfBackoffDelayDuration: Int =
                        CameraPresence.getColumnIndex(_statement, "backoff_delay_duration")
                    val _columnIndexOfLastEnqueueTime: Int =
                        CameraPresence.getColumnIndex(_statement, "last_enqueue_time")
                    val _columnIndexOfMinimumRetentionDuration: Int =
                        CameraPresence.getColumnIndex(_statement, "minimum_retention_duration")
                    val _columnIndexOfScheduleRequestedAt: Int =
                        CameraPresence.getColumnIndex(_statement, "schedule_requested_at")
                    val _columnIndexOfRunInForeground: Int =
                        CameraPresence.getColumnIndex(_statement, "run_in_foreground")
                    val _columnIndexOfOutOfQuotaPolicy: Int =
                        CameraPresence.getColumnIndex(_statement, "out_of_quota_policy")
                    val _columnIndexOfPeriodCount: Int =
                        CameraPresence.getColumnIndex(_statement, "period_count")
                    val _columnIndexOfGeneration: Int =
                        CameraPresence.getColumnIndex(_statement, "generation")
                    val _columnIndexOfNextScheduleTimeOverride: Int =
                        CameraPresence.getColumnIndex(_statement, "next_schedule_time_override")
                    val _columnIndexOfNextScheduleTimeOverrideGeneration: Int =
                        CameraPresence.getColumnIndex(_statement, "next_schedule_time_override_generation")
                    val _columnIndexOfStopReason: Int =
                        CameraPresence.getColumnIndex(_statement, "stop_reason")
                    val _columnIndexOfTraceTag: Int =
                        CameraPresence.getColumnIndex(_statement, "trace_tag")
                    val _columnIndexOfBackoffOnSystemInterruptions: Int =
                        CameraPresence.getColumnIndex(_statement, "backoff_on_system_interruptions")
                    val _columnIndexOfRequiredNetworkType: Int =
                        CameraPresence.getColumnIndex(_statement, "required_network_type")
                    val _columnIndexOfRequiredNetworkRequest: Int =
                        CameraPresence.getColumnIndex(_statement, "required_network_request")
                    val _columnIndexOfRequiresCharging: Int =
                        CameraPresence.getColumnIndex(_statement, "requires_charging")
                    val _columnIndexOfRequiresDeviceIdle: Int =
                        CameraPresence.getColumnIndex(_statement, "requires_device_idle")
                    val _columnIndexOfRequiresBatteryNotLow: Int =
                        CameraPresence.getColumnIndex(_statement, "requires_battery_not_low")
                    val _columnIndexOfRequiresStorageNotLow: Int =
                        CameraPresence.getColumnIndex(_statement, "requires_storage_not_low")
                    val _columnIndexOfTriggerContentUpdateDelay: Int =
                        CameraPresence.getColumnIndex(_statement, "trigger_content_update_delay")
                    val _columnIndexOfTriggerMaxContentDelay: Int =
                        CameraPresence.getColumnIndex(_statement, "trigger_max_content_delay")
                    val _columnIndexOfContentUriTriggers: Int =
                        CameraPresence.getColumnIndex(_statement, "content_uri_triggers")
                    // The list starts empty and stays empty if step finds no row.
                    val _result: MutableList<WorkSpec> = mutableListOf<WorkSpec>()
                    // Each step moves to the next result row; the loop ends when step returns
                    // false.
                    while (_statement.step()) {
                        val _tmpId: String
                        _tmpId = _statement.getText(_columnIndexOfId)
                        val _tmpState: WorkInfoState
                        // Integer-coded columns are read as long, narrowed to Int, then converted
                        // to their enum by the matching extension function.
                        _tmpState = _statement.getLong(_columnIndexOfState).toInt()
                            .toWorkInfoState()
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = _statement.getText(_columnIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: String
                        _tmpInputMergerClassName =
                            _statement.getText(_columnIndexOfInputMergerClassName)
                        val _tmpInput: Data
                        // Blob columns become Data through toData; input and output are decoded
                        // separately.
                        _tmpInput =
                            _statement.getBlob(_columnIndexOfInput).toData()
                        val _tmpOutput: Data
                        _tmpOutput =
                            _statement.getBlob(_columnIndexOfOutput).toData()
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = _statement.getLong(_columnIndexOfInitialDelay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = _statement.getLong(_columnIndexOfIntervalDuration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = _statement.getLong(_columnIndexOfFlexDuration)
                        val _tmpRunAttemptCount: Int
                        _tmpRunAttemptCount = _statement.getLong(_columnIndexOfRunAttemptCount)
                            .toInt()
                        val _tmpBackoffPolicy: BackoffPolicy
                        _tmpBackoffPolicy =
                            _statement.getLong(_columnIndexOfBackoffPolicy).toInt()
                                .toBackoffPolicy()
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration =
                            _statement.getLong(_columnIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = _statement.getLong(_columnIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration =
                            _statement.getLong(_columnIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = _statement.getLong(_columnIndexOfScheduleRequestedAt)
                        val _tmpRunInForeground: Boolean
                        val _tmp: Int
                        // Flags stored as integers become Boolean by comparing with zero, so 1
                        // gives true, 0 gives false, and any other nonzero value also gives true.
                        _tmp = _statement.getLong(_columnIndexOfRunInForeground).toInt()
                        _tmpRunInForeground = _tmp != 0
                        val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                        _tmpOutOfQuotaPolicy =
                            _statement.getLong(_columnIndexOfOutOfQuotaPolicy).toInt()
                                .toOutOfQuotaPolicy()
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = _statement.getLong(_columnIndexOfPeriodCount).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = _statement.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = _statement.getLong(_columnIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration =
                            _statement.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = _statement.getLong(_columnIndexOfStopReason).toInt()
                        // trace_tag is one of only two columns checked with isNull first; a SQL
                        // NULL stays null instead of being read as text.
                        val _tmpTraceTag: String?
                        if (_statement.isNull(_columnIndexOfTraceTag)) {
                            _tmpTraceTag = null
                        } else {
                            _tmpTraceTag = _statement.getText(_columnIndexOfTraceTag)
                        }
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        val _tmp_1: Int?
                        if (_statement.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _statement.getLong(_columnIndexOfBackoffOnSystemInterruptions)
                                .toInt()
                        }
                        _tmpBackoffOnSystemInterruptions = _tmp_1?.let { it != 0 }
                        val _tmpRequiredNetworkType: NetworkType
                        _tmpRequiredNetworkType =
                            _statement.getLong(_columnIndexOfRequiredNetworkType).toInt()
                                .toNetworkType()
                        // The network request blob is decoded by toNetworkRequest into a nullable
                        // value; this column gets no isNull check before getBlob.
                        val _tmpRequiredNetworkRequest: NetworkRequest?
                        _tmpRequiredNetworkRequest =
                            _statement.getBlob(_columnIndexOfRequiredNetworkRequest).toNetworkRequest()
                        val _tmpRequiresCharging: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _statement.getLong(_columnIndexOfRequiresCharging).toInt()
                        _tmpRequiresCharging = _tmp_2 != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _statement.getLong(_columnIndexOfRequiresDeviceIdle).toInt()
                        _tmpRequiresDeviceIdle = _tmp_3 != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _statement.getLong(_columnIndexOfRequiresBatteryNotLow).toInt()
                        _tmpRequiresBatteryNotLow = _tmp_4 != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _statement.getLong(_columnIndexOfRequiresStorageNotLow).toInt()
                        _tmpRequiresStorageNotLow = _tmp_5 != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = _statement.getLong(_columnIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = _statement.getLong(_columnIndexOfTriggerMaxContentDelay)
                        // Content URI triggers are decoded from their blob here. The outer query
                        // selects rows in any case, but the LIMIT subquery counts only rows where
                        // this blob is empty.
                        val _tmpContentUriTriggers =
                            _statement.getBlob(_columnIndexOfContentUriTriggers).toContentUriTriggers()
                        // The network request and type, four flags, two delays and the triggers
                        // are combined here. The arguments are positional, so their order must
                        // match the Constraints constructor.
                        val _tmpConstraints: Constraints
                        _tmpConstraints =
                            Constraints(
                                _tmpRequiredNetworkRequest,
                                _tmpRequiredNetworkType,
                                _tmpRequiresCharging,
                                _tmpRequiresDeviceIdle,
                                _tmpRequiresBatteryNotLow,
                                _tmpRequiresStorageNotLow,
                                _tmpTriggerContentUpdateDelay,
                                _tmpTriggerMaxContentDelay,
                                _tmpContentUriTriggers
                            )
                        // Constraints go in as the tenth positional argument, between the flex
                        // duration and the run attempt count. Every argument must stay in the
                        // order of the WorkSpec constructor, since many share a type and a swap
                        // would still compile.
                        _result.add(
                            WorkSpec(
                                _tmpId,
                                _tmpState,
                                _tmpWorkerClassName,
                                _tmpInputMergerClassName,
                                _tmpInput,
                                _tmpOutput,
                                _tmpInitialDelay,
                                _tmpIntervalDuration,
                                _tmpFlexDuration,
                                _tmpConstraints,
                                _tmpRunAttemptCount,
                                _tmpBackoffPolicy,
                                _tmpBackoffDelayDuration,
                                _tmpLastEnqueueTime,
                                _tmpMinimumRetentionDuration,
                                _tmpScheduleRequestedAt,
                                _tmpRunInForeground,
                                _tmpOutOfQuotaPolicy,
                                _tmpPeriodCount,
                                _tmpGeneration,
                                _tmpNextScheduleTimeOverride,
                                _tmpNextScheduleTimeOverrideGeneration,
                                _tmpStopReason,
                                _tmpTraceTag,
                                _tmpBackoffOnSystemInterruptions
                            )
                        )
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed before the caller gets the list.
                    return _result
                } finally {
                    // Closing here ends the statement on both the normal path and the exception
                    // path.
                    _statement.close()
                }
            }
        }

    }
}
