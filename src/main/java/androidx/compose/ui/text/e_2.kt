/*
 * Holds one callback type whose integer tag, fixed at construction, picks one of thirty behaviours
 * each time invoke is called with a single argument. Tags 0 to 16 cast the argument and forward it
 * to helpers in Compose text, font and tooling code. Tags 17 and 18 step a database statement.
 * Tags 19 to 26 work on a modifier, a user record, or a service locator: they read build info,
 * restore the saved theme, register pickers, set up push notifications or read a data service. Tag
 * 27 and above build horizontal slide transitions, and the instance keeps no state besides the
 * tag.
 */
package androidx.compose.ui.text

import activities.MainActivity
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.tooling.CompositionInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.ViewInfo
import androidx.compose.ui.tooling.ViewInfoUtil_androidKt
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.compose.ui.tooling.data.Group
import androidx.fragment.app.g1_2
import controls.mts.user.AvatarSize
import com.google.firebase.messaging.FirebaseMessaging
import config.BuildConfiguration
import core.UnitValue
import definitions.api.directory.UserResponse
import dispatch.EventDispatcher
import functions.ValueCallback2
import handlers.AutoInitHandler
import keys.PreferenceKeys
import kotlinx.coroutines.flow.MutableStateFlow
import services.AppEnvironment
import services.AppHolder
import services.DataService
import services.Launcher
import services.PickerManager
import services.PickerResultCallback
import services.PushManager
import services.PushTask
import services.ThemeManager
import sets.IndexSet
import app.sqlite.Statement
import app.data.response.ThemeMode
import transitions.LifeCycleObserver
import unnamed.ServiceLocator
import app.util3.AppUtils
import viewmodels.aboutApp.AboutAppViewModel

class e_2(@JvmField val a_5: Int) : ValueCallback2 {
  /**
   * Values 0 to 28 each pick their own case; any other value, negative ones included, falls to the
   * last branch, which builds a slide-in transition.
   */
  override fun invoke(p1: Any?): Any? {
    when (a_5) {
      0 -> {
        // Tags 0 to 3 and 7 hand the argument over uncast and leave type checks to the callee; the
        // other forwarding tags cast first, so an argument of the wrong type fails here with
        // ClassCastException.
        return Savers_androidKt.b(p1)
      }

      1 -> {
        return Savers_androidKt.j(p1)
      }

      2 -> {
        return Savers_androidKt.a(p1)
      }

      3 -> {
        return Savers_androidKt.h(p1)
      }

      4 -> {
        return FontFamilyResolverImpl.a(p1 as TypefaceResult.Immutable)
      }

      5 -> {
        return FontFamilyResolverImpl.e(p1 as TypefaceResult.Immutable)
      }

      6 -> {
        return FontListFontFamilyTypefaceAdapter.a(p1 as TypefaceRequest)
      }

      7 -> {
        return TextFieldValue.b(p1)
      }

      8 -> {
        return ComposeViewAdapter.l(p1 as CompositionInstance)
      }

      9 -> {
        return ViewInfoUtil_androidKt.c(p1 as ViewInfo)
      }

      10 -> {
        return ViewInfoUtil_androidKt.d(p1 as ViewInfo)
      }

      11 -> {
        return ViewInfoUtil_androidKt.b(p1 as ViewInfo)
      }

      12 -> {
        return ViewInfoUtil_androidKt.e(p1 as ViewInfo)
      }

      13 -> {
        return ViewInfoUtil_androidKt.a(p1 as ViewInfo)
      }

      14 -> {
        return AnimationSearch.k(p1 as Group)
      }

      15 -> {
        return AnimationSearch.h(p1 as Group)
      }

      16 -> {
        return AnimationSearch.AnimateContentSizeSearch.a(p1 as Modifier.Element)
      }

      17 -> {
        // Advances the statement by one row and returns what step reports, without reading any
        // column of that row.
        val statement = p1 as Statement
        return statement.step()
      }

      18 -> {
        val statement = p1 as Statement
        val ids = IndexSet()

        // Reads every remaining row, taking column 0 of each; toInt keeps only the low 32 bits of
        // the Long, so 4294967297 becomes 1. With no rows left the set stays empty when it is
        // handed over.
        while (statement.step()) {
          ids.add(statement.getLong(0).toInt())
        }

        return AppUtils.nonEmptyOrEmpty(ids)
      }

      19 -> {
        val modifier = p1 as Modifier
        // size appends a fixed size from the small avatar size to the incoming modifier, so
        // whatever that modifier already carries is kept.
        return modifier.size(AvatarSize.Small.size)
      }

      20 -> {
        p1 as UserResponse
        return ""
      }

      21 -> {
        val locator = p1 as ServiceLocator
        val sections = AboutAppViewModel.sections
        // Both build-info tags read the environment from the locator. Tag 21 formats it through
        // BuildConfiguration, while tag 22 casts it to AppEnvironment and returns only appBuild,
        // so tag 22 fails for any other environment type.
        return BuildConfiguration.describe(locator.environment())
      }

      22 -> {
        val locator = p1 as ServiceLocator
        val sections = AboutAppViewModel.sections
        return (locator.environment() as AppEnvironment).appBuild
      }

      23 -> {
        val locator = p1 as ServiceLocator
        val stable = MainActivity.stable
        val themeManager = locator.themeManager() as ThemeManager
        val themeState = themeManager.themeState as MutableStateFlow<ThemeMode>
        // The saved theme is read from the storage reached through the theme manager's own
        // locator, not through the argument.
        val store = (themeManager.locator as ServiceLocator).storage()
        var theme: ThemeMode? = null
        try {
          // valueOf throws for a name that matches no ThemeMode constant; the catch prints the
          // error and leaves theme null, so a bad stored value ends as Auto, the same as a missing
          // one.
          val saved = store.getString(PreferenceKeys.create("app-ui-theme", null, true))
          if (saved != null) {
            theme = ThemeMode.valueOf(saved)
          }
        } catch (e: Throwable) {
          println(e)
        }
        if (theme == null) {
          theme = ThemeMode.Auto
        }
        if (theme != themeState.value) {
          // Replace the stored theme atomically
          do {
            val current = themeState.value
          } while (!themeState.compareAndSet(current, theme))
          // applyTheme runs only when the restored mode differs from the current state; restoring
          // Auto while the state already holds Auto changes nothing.
          themeManager.applyTheme(theme)
        }
        return UnitValue.INSTANCE
      }

      24 -> {
        val locator = p1 as ServiceLocator
        val stable = MainActivity.stable
        val pickerManager = locator.pickerManager() as PickerManager
        val activity = AppHolder.activity
        // With no current activity nothing is registered and all five launcher fields keep their
        // earlier values. Otherwise the two registered launchers each get their own
        // PickerResultCallback, tagged 0 and 1, and the other three come from createLauncher with
        // the numbers shown.
        if (activity != null) {
          pickerManager.resultLauncher = activity.registerForActivityResult(
            g1_2(1),
            PickerResultCallback(pickerManager, activity, 0)
          )
          pickerManager.secondResultLauncher = activity.registerForActivityResult(
            g1_2(5),
            PickerResultCallback(pickerManager, activity, 1)
          )
          pickerManager.typeSixLauncher = PickerManager.createLauncher(pickerManager, 6)
          pickerManager.typeSevenLauncher = PickerManager.createLauncher(pickerManager, 7)
          pickerManager.typeOneLauncher = PickerManager.createLauncher(pickerManager, 1)
        }

        return UnitValue.INSTANCE
      }

      25 -> {
        val locator = p1 as ServiceLocator
        val stable = MainActivity.stable
        val pushManager = locator.pushManager() as PushManager
        // The channel id is fixed, so running this tag again registers the same channel rather
        // than adding a new one.
        val channel = NotificationChannel(
          "default-channel",
          "\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f",
          4
        )
        channel.enableVibration(true)
        channel.enableLights(true)
        val notificationManager = AppHolder.context().getSystemService("notification") as NotificationManager
        notificationManager.createNotificationChannel(channel)
        Launcher.launch(pushManager, PushTask(pushManager, null, 1))

        // Turn on Firebase Messaging auto-init and persist the flag
        val autoInit = FirebaseMessaging.c().e
        // Locking the auto-init object keeps the handler removal, the preference write and the
        // flag change together for any other code that locks the same object.
        synchronized(autoInit) {
          autoInit.initialize()
          val handler = autoInit.handler as AutoInitHandler?
          if (handler != null) {
            (autoInit.subscriber as EventDispatcher).unsubscribe(handler)
            autoInit.handler = null
          }
          val app = (autoInit.owner as FirebaseMessaging).a
          app.checkState()
          val editor = app.context.getSharedPreferences("com.google.firebase.messaging", 0).edit()
          editor.putBoolean("auto_init", true)
          // apply writes the preference in the background; it is queued before enabled is set to
          // true.
          editor.apply()
          (autoInit.owner as FirebaseMessaging).h()
          autoInit.enabled = true
        }
        return UnitValue.INSTANCE
      }

      26 -> {
        val locator = p1 as ServiceLocator
        val stable = MainActivity.stable
        return (locator.dataService() as DataService).currentValue()
      }

      27 -> {
        p1 as AnimatedContentTransitionScope<*>
        // Each transition tween lasts 250 ms. Tag 27 and the fallback both slide in and differ
        // only in the offset object, while tag 28 slides out.
        return slideInHorizontally(
          animationSpec = tween(250),
          initialOffsetX = LifeCycleObserver(1)
        )
      }

      28 -> {
        p1 as AnimatedContentTransitionScope<*>
        return slideOutHorizontally(
          animationSpec = tween(250),
          targetOffsetX = LifeCycleObserver(3)
        )
      }

      else -> {
        p1 as AnimatedContentTransitionScope<*>
        return slideInHorizontally(
          animationSpec = tween(250),
          initialOffsetX = LifeCycleObserver(2)
        )
      }
    }
  }
}
