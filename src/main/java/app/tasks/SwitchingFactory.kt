/*
 * Packs many unrelated zero-argument actions into one function object: kind picks a branch, and
 * source is cast to the type that branch expects. Branches either build and return an object (view
 * models, a database helper, iterators, error messages), forward to a call on the source, or run a
 * side effect and return Unit. A source of the wrong type for its kind throws ClassCastException
 * only when invoked, and any kind outside 0 to 28 falls to the last branch, which treats source as
 * a CallAudioChannel.
 */
package app.tasks

import android.database.sqlite.SQLiteOpenHelper
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.tooling.ComposeViewAdapter
import app.chat.ChatMessageModel
import app.data.response.DutySchedule
import app.data.response.DutyTeamMembers
import app.data.response.FormFilter
import app.data.response.BaseEnumType
import app.forms.FormEntityAttributeModel
import app.parse.ParseState
import app.parse.Token
import app.sqlite2.DatabaseHelper
import app.sqlite2.SqliteDatabaseHelper
import app.state.BackgroundLauncher
import audio.CallAudioChannel
import camera.CameraSessionController
import feedback.FeedbackActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import controls.mts.MessageCoroutine
import pages.home.FeedbackFragment
import app.tasks2.StartupTasks
import viewmodels.duty.DutyScheduleBottomSheetViewModel
import viewmodels.duty.DutyTeamMembersBottomSheetViewModel
import viewmodels.forms.FormFilterBottomSheetViewModel
import viewmodels.home.HomeViewModel
import widgets.ButtonSize
import widgets.SeparatorWidget
import wrappers.Holder
import wrappers.Wrapper
import java.io.File

// Runs one of several small factories, chosen by kind, on the captured source.
class SwitchingFactory(
    val source: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * Nothing is cached, so each call casts source again and reruns its branch, and the
     * side-effect kinds repeat their action on every call.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (source as Resolver).provider.get() as ActionController
            1 -> "Unexpected end of input: yet to parse " + (source as ParseState).remainingInput()
            2 -> {
                // Kinds 1 and 2 build the same end-of-input message, kind 1 from the parse state's
                // remaining input and kind 2 from the token's input wrapped in quotes, so a token
                // input of ab gives "Unexpected end of input: yet to parse 'ab'".
                val token = source as Token
                "Unexpected end of input: yet to parse '" + token.input + "'"
            }
            3 -> StyleOuterNode.c(source as StyleOuterNode)
            4 -> TextAnnotatedStringNode.c(source as TextAnnotatedStringNode)
            5 -> TextStringSimpleNode.b(source as TextStringSimpleNode)
            6 -> AndroidRippleIndicationInstance.b(source as AndroidRippleIndicationInstance)
            7 -> AndroidRippleNode.a(source as AndroidRippleNode)
            8 -> SnapshotStateObserver.a(source as SnapshotStateObserver)
            9 -> ComposeViewAdapter.b(source as ComposeViewAdapter)
            10 -> (source as androidx.room.v0_2).a()
            11 -> {
                val dutySchedule = source as DutySchedule
                DutyScheduleBottomSheetViewModel(dutySchedule.teamId)
            }
            12 -> {
                val dutyTeamMembers = source as DutyTeamMembers
                DutyTeamMembersBottomSheetViewModel(dutyTeamMembers.teamId)
            }
            // The source is returned itself, checked only by the cast.
            13 -> source as ChatMessageModel
            14 -> {
                (source as FocusManager).clearFocus(true)
                Unit
            }
            15 -> {
                val helper = source as DatabaseHelper
                val name = helper.databaseName
                // Named databases may be placed in the no-backup directory.
                val openHelper: SQLiteOpenHelper = if (name != null && helper.noBackup) {
                    // The absolute path of a file under noBackupFilesDir stands in for the bare
                    // name, so the database is opened at that path.
                    val file = File(helper.context.noBackupFilesDir, name)
                    SqliteDatabaseHelper(helper.context, file.absolutePath, androidx.core.view.c_2(5, 0.toByte()), helper.callback, helper.ephemeral)
                } else {
                    SqliteDatabaseHelper(helper.context, name, androidx.core.view.c_2(5, 0.toByte()), helper.callback, helper.ephemeral)
                }
                // Write-ahead logging is set after construction and before the helper is returned,
                // so callers get it already configured.
                openHelper.setWriteAheadLoggingEnabled(helper.writeAheadLogging)
                openHelper
            }
            16 -> {
                val imageLoader = source as q6.q_2
                imageLoader.a.e.value
            }
            17 -> {
                val formFilter = source as FormFilter
                FormFilterBottomSheetViewModel(formFilter.filter, formFilter.onUpdate)
            }
            18 -> SeparatorWidget(source as ButtonSize)
            19 -> Wrapper(source as Holder, 0)
            20 -> {
                val baseEnumType = source as BaseEnumType
                // The work is handed to BackgroundLauncher and the branch returns Unit without
                // waiting for it.
                BackgroundLauncher.launchOnIo(HeaderNestedScrollConnection(baseEnumType, null, 14))
                Unit
            }
            21 -> {
                val linkValue = (source as FormEntityAttributeModel).linkValue
                // Nothing is launched when the attribute has no link value or the link has no url,
                // and the branch still returns Unit.
                if (linkValue != null) {
                    val url = linkValue.url
                    if (url != null) {
                        BackgroundLauncher.launchOnIo(MessageCoroutine(url, null, 2))
                    }
                }
                Unit
            }
            22 -> (source as CameraSessionController).instanceProvider.get()
            23 -> (source as e4.m).h.b()
            // Kinds 24 and 25 return a new iterator over an array or an iterable, and an empty
            // source gives an iterator with no elements.
            24 -> (source as Array<Any?>).iterator()
            25 -> (source as Iterable<Any?>).iterator()
            26 -> {
                FeedbackActions.handleFeedback(source as FeedbackFragment)
                Unit
            }
            27 -> {
                (source as CoroutineScope).launch(block = StartupTasks(2, 4, null))
                Unit
            }
            28 -> {
                (source as HomeViewModel).clearSearch()
                Unit
            }
            else -> (source as CallAudioChannel).result()
        }
    }
}
