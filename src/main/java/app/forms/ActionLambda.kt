/*
 * Runs one of nine behaviours chosen by the integer kind fixed at construction, each casting the
 * captured target and the single call argument to the types that behaviour expects. A call returns
 * either a computed value (a menu list, a boolean match, a date label, a validation result) or
 * Unit after a side effect on the target. The casts are unchecked, so a target or argument of the
 * wrong type for the kind throws ClassCastException. Any kind other than 0 to 8 takes the
 * listener-registry branch.
 */
package app.forms

import androidx.compose.foundation.lazy.LazyListScope
import clock.SystemTime
import common.AppTheme
import events.ListenerRegistry
import multipart.FormBuilder
import futures.ResultCompleter
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import menu.ScopeHolder
import selectors.PreferenceSelector
import app.settings.coroutines.UserSettingsAction
import app.compose.ext.BalloonStateContainer
import state.MutableBox
import app.compose.ext.SessionToken
import timeutil.localDateTimeOf
import pages.track.TrackProjectBottomSheetContent
import trackui.TrackProjectSheetItem
import unnamed.ServiceLocator
import app.inputfields.TextValidationResult
import viewmodels.forms.FormViewModel
import viewmodels.track.TrackEntityCommentsViewModel
import viewmodels.track.TrackEntityViewModel
import viewmodels.userSettings.UserSettingsViewModel
import zones.currentTimeZone
import java.util.concurrent.CancellationException

/**
 * Обработчик, выполняющий одно из действий в зависимости от [kind].
 */
class ActionLambda(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {


    /**
     * The kind is read on every call, so one instance always performs the same behaviour, and
     * every caller must pass an argument of the type that branch casts to.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 passes each field of the current fieldsFlow snapshot, in list order, to
                // the builder, leaving out FormFileItem fields.
                val vm = target as FormViewModel
                val builder = arg as FormBuilder
                vm.fieldsFlow.value
                    .filter { it !is FormFileItem }
                    .forEach { field -> field.configure(builder) }
                return Unit
            }
            1 -> {
                // Kind 1 builds the settings menu. The caller-id and authenticator entries become
                // null through takeIf when their feature flag is off, and listOfNotNull drops
                // them, so the list has four to six entries. Each UserSettingsAction index from 0
                // to 5 stays tied to its entry, whether or not the flagged entries are shown.
                val vm = target as UserSettingsViewModel
                val app = arg as ServiceLocator
                return listOfNotNull(
                    ScopeHolder("qr", "QR-код", "Карточка профиля для коллег", "ic_qr_size_24_style_fill", UserSettingsAction(vm, 0)),
                    ScopeHolder("caller-id", "Определитель номеров ᵇᵉᵗᵃ", "", "ic_call_size_24_style_fill", UserSettingsAction(vm, 1))
                        .takeIf { app.featureManager.isFeatureEnabled("caller-id") },
                    ScopeHolder("authenticator", "Acme.Ключ", "Одноразовые коды для сервисов", "ic_key_size_24_style_fill", UserSettingsAction(vm, 2))
                        .takeIf { app.featureManager.isFeatureEnabled("authenticator") },
                    ScopeHolder(
                        "theme",
                        "Тема",
                        ((vm.fetchValue(PreferenceSelector(28)) as AppTheme?) ?: AppTheme.Auto).title,
                        "ic_day_mode_size_24_style_fill",
                        UserSettingsAction(vm, 3),
                    ),
                    ScopeHolder("feedback", "Написать нам", "Рассмотрим ваши идеи и замечания", "ic_message_bubble_size_24_style_fill", UserSettingsAction(vm, 4)),
                    ScopeHolder("about-app", "О приложении", "Возможности и оценка приложения", "ic_question_circle_size_24_style_fill", UserSettingsAction(vm, 5)),
                )
            }
            2 -> {
                // Kind 2 maps a nullable error onto the completer. Null completes it with a null
                // result, CancellationException cancels it, and any other throwable fails it.
                val continuation = target as ResultCompleter
                val error = arg as Throwable?
                if (error != null) {
                    if (error is CancellationException) continuation.cancel() else continuation.fail(error)
                } else {
                    continuation.complete(null)
                }
                return Unit
            }
            3 -> {
                // Kind 3 compares by reference with ===, so only the very same token instance
                // matches, not an equal copy.
                val token = target as SessionToken
                return (arg as BalloonStateContainer).token === token
            }
            4 -> {
                (target as MutableBox).value = arg
                return Unit
            }
            5 -> {
                // Kind 5 labels the captured date relative to today in the current time zone,
                // comparing dates only, so the time of day is ignored. For example, one day before
                // today gives "Вчера", one day after gives "Завтра", and two days away gives null.
                val dateTime = target as LocalDateTime
                val app = arg as ServiceLocator
                app.date
                val now = SystemTime.now()
                app.date
                // Today is recomputed on each call, so the label changes once the local date
                // passes midnight.
                val today = localDateTimeOf(now, currentTimeZone())
                return when (dateTime.date) {
                    today.date -> "Сегодня"
                    today.date.minus(DatePeriod(days = 1)) -> "Вчера"
                    today.date.plus(DatePeriod(days = 1)) -> "Завтра"
                    else -> null
                }
            }
            6 -> {
                // Kind 6 copies the typed text into commentTextState and returns a
                // TextValidationResult that wraps the same text.
                val vm = target as TrackEntityCommentsViewModel
                val text = arg as String
                vm.commentTextState.value = text
                return TextValidationResult(text, "")
            }
            7 -> {
                // Kind 7 writes the argument into selectedIndexState without any range check.
                val vm = target as TrackEntityViewModel
                val index = arg as Int
                vm.selectedIndexState.value = index
                return Unit
            }
            8 -> {
                // Kind 8 adds exactly one lazy list item that renders the sheet item for the
                // captured content.
                val content = target as TrackProjectBottomSheetContent
                val scope = arg as LazyListScope
                scope.item { TrackProjectSheetItem(content) }
                return Unit
            }
            else -> {
                // Every other kind forwards the argument to each registry entry's listener along
                // with that entry's key, in the order the registry iterates.
                val registry = target as ListenerRegistry
                for (entry in registry.entries) entry.listener.dispatch(arg, entry.key)
                return Unit
            }
        }
    }

}
