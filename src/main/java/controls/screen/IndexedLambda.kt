/*
 * Packs many unrelated one-argument lambda bodies into one function class, and the constructor's
 * kind picks which branch runs on every invoke. Callers cast an instance to the function type they
 * need, such as a DrawScope receiver for kind 0. Each branch casts p0 to its own expected type, so
 * a wrong argument throws ClassCastException. Branches return either Unit or a value they build.
 * Kinds 28 and above, and any negative kind, run the same body.
 */
package controls.screen

import android.content.Context
import android.os.Build
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import common.fromString
import common.launchOnIo
import app.ui.AppViewModel
import info.STORED_VERSION
import info.appContext
import java.nio.charset.Charset
import java.time.DayOfWeek
import java.time.YearMonth
import kd.OutDateStyle
import model.BuildType
import app.data.response.Platform
import system.getInstallerPackageName2
import controls.mts.MessageCoroutine
import unnamed.ErrorHandler
import unnamed.FeatureFlags
import unnamed.ServiceLocator

// Several lambda bodies in one class; [kind] selects which one runs.
public class IndexedLambda(public val kind: Int) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(p0: Any?): Any? = when (kind) {
    0 -> {
      val `$this$drawBehind`: DrawScope = p0 as DrawScope
      // Fades from the surface shadow colour to transparent just above the surface.
      with(`$this$drawBehind`) {
        // The gradient runs from y = 0, the top edge, to y = -32dp. At 16dp above the edge the
        // colour is therefore halfway to transparent.
        val brush: Brush = Brush.verticalGradient(listOf(SurfaceColor, Color.Transparent), 0f,
            -32.dp.toPx())
        // With only a top-left given, drawRect's size defaults to the draw size minus that offset,
        // so the rect spans from 32dp above the top down to the bottom; the in-bounds part is then
        // drawn over by the background modifier.
        drawRect(brush, Offset(0f, -32.dp.toPx()))
      }
      Unit
    }
    1 -> {
      val entry: go.j_2 = p0 as go.j_2
      q9.f_2.f(entry.a)
    }
    2 -> true
    3 -> b.d0_2.a
    4 -> {
      // Builds an AppViewModel that describes the running app and device from the ServiceLocator.
      val it: ServiceLocator = p0 as ServiceLocator
      val defaultAppVersion: String = STORED_VERSION ?: ""
      val errorHandler: ErrorHandler = it.errorHandler
      var overrideAppVersion: String? = null
      // Any Throwable from reading or checking the override is logged and swallowed.
      // overrideAppVersion then stays null, so construction still finishes.
      try {
        val storedOverride: String? = it.secureStorage.getString("app-version-override")
        // A stored value replaces the version only when it is non-null and yn.g_2.o0 accepts it.
        if (storedOverride != null && yn.g_2.o0(storedOverride)) {
          overrideAppVersion = storedOverride
        }
      } catch (e: Throwable) {
        errorHandler.parent.logger().error(ak.e_2.a0(e))
      }
      // Precedence is the accepted override, then STORED_VERSION, then an empty string when both
      // are null.
      val newVersion: String = overrideAppVersion ?: defaultAppVersion
      val contextWrapper: AppViewModel = AppViewModel(it)
      contextWrapper.appPlatform = Platform.Android
      contextWrapper.firstName = Build.VERSION.RELEASE
      contextWrapper.secondName = Build.MANUFACTURER + " " + Build.MODEL
      contextWrapper.storedValue = newVersion
      val context: Context = appContext()
      // The feature flag is checked before the installer, so an enabled flag reports Debug even
      // for a store install. Any installer result other than com.android.vending yields Apk.
      contextWrapper.platformInfo =
          (if (FeatureFlags.isEnabled()) BuildType.Debug
          else if (getInstallerPackageName2(context) == "com.android.vending")
            BuildType.GooglePlay
          else BuildType.Apk)
      contextWrapper
    }
    5 -> {
      // Kinds 5 to 13 and 22 all receive an ih.b_2 builder, and some read their settings from its
      // b property cast to their own config type.
      val `$this$createClientPlugin`: ih.b_2<*> = p0 as ih.b_2<*>
      `$this$createClientPlugin`.a(hh.a_2.c, e.f_2(3, 1, null))
      `$this$createClientPlugin`.a(hh.a_2.b, av.b_2(2, 17, null))
      Unit
    }
    6 -> {
      val `$this$createClientPlugin`: ih.b_2<*> = p0 as ih.b_2<*>
      `$this$createClientPlugin`.a.g.g(rh.b_2.g, aw.y_2(3, null))
      Unit
    }
    7 -> {
      val `$this$createClientPlugin`: ih.b_2<*> = p0 as ih.b_2<*>
      // Only the cast and the deprecation message run here. The cast throws ClassCastException
      // when b is not hh.k1_2.
      `$this$createClientPlugin`.b as hh.k1_2
      hh.q_2.a().h("""The SaveBodyPlugin plugin is deprecated and can be safely removed. Request bodies are now saved in memory by default for all non-streaming responses.""")
      Unit
    }
    8 -> {
      val `$this$createClientPlugin`: ih.b_2<*> = p0 as ih.b_2<*>
      val requestOptions: hh.r_2 = `$this$createClientPlugin`.b as hh.r_2
      val firstHandlers = ej.u_2.x1(requestOptions.a)
      val secondHandlers = ej.u_2.x1(requestOptions.b)
      val enabled: Boolean = requestOptions.c
      `$this$createClientPlugin`.a(ih.g_2.d, a0.u1(enabled, null))
      `$this$createClientPlugin`.a(ih.g_2.c, fv.s_2(firstHandlers, null))
      // The same secondHandlers list goes into two hh.u_2 instances that differ only in their last
      // argument, 0 or 1.
      `$this$createClientPlugin`.a(hh.a_2.f, hh.u_2(secondHandlers, null, 0))
      `$this$createClientPlugin`.a(hh.a_2.d, hh.u_2(secondHandlers, null, 1))
      Unit
    }
    9 -> {
      val `$this$createClientPlugin`: ih.b_2<*> = p0 as ih.b_2<*>
      val charsetsConfig: hh.b0_2 = `$this$createClientPlugin`.b as hh.b0_2
      val charsetsWithQualities = charsetsConfig.b
      // Charsets with an explicit quality are ordered by hh.f0_2(1), and the rest by hh.f0_2(0). A
      // charset present in both sets is written only once, with its quality.
      val sortedByQuality = charsetsWithQualities.toList().sortedWith(hh.f0_2(1))
      val contentCharset: Charset = charsetsConfig.c
      val fixedCharsets = charsetsConfig.a
      val charsetsWithoutExplicitQuality = fixedCharsets
          .filter { charset -> !charsetsWithQualities.containsKey(charset) }
          .sortedWith(hh.f0_2(0))
      // A header is only sent when some charset other than the default one is configured.
      val sendCharset: Boolean = fixedCharsets.any { charset -> charset != qm.a_2.a } ||
          charsetsWithQualities.keys.any { charset -> charset != qm.a_2.a }
      // Builds a comma-joined list with the unweighted charsets first, then the weighted ones as
      // name;q=value. For example, an unweighted A and a weighted B at 0.5 give "A,B;q=" followed
      // by B's computed quality.
      val acceptCharsetHeader: String? = if (sendCharset) {
        val builder: StringBuilder = StringBuilder()
        for (charset in charsetsWithoutExplicitQuality) {
          if (builder.length > 0) builder.append(",")
          builder.append(ak.e_2.A(charset))
        }
        for ((key, value) in sortedByQuality) {
          if (builder.length > 0) builder.append(",")
          // A quality outside 0.0 to 1.0 inclusive makes check throw IllegalStateException, which
          // aborts the setup.
          check(value.toDouble() in 0.0..1.0)
          val truncatedQuality = uj.a_2.Q(100 * value) / 100.0
          builder.append(ak.e_2.A(key) + ";q=" + truncatedQuality)
        }
        builder.toString()
      } else {
        null
      }
      // Lookup order is the unweighted list first, then the first component of the pair found in
      // the weighted list, then qm.a_2.a when both give null.
      val defaultCharset: Charset = ej.u_2.U0(charsetsWithoutExplicitQuality)
          ?: ej.u_2.U0(sortedByQuality)?.first ?: qm.a_2.a
      `$this$createClientPlugin`.a(hh.a_2.e, hh.d0_2(acceptCharsetHeader, defaultCharset, null))
      `$this$createClientPlugin`.a(ih.g_2.f, hh.e0_2(contentCharset, null))
      Unit
    }
    10 -> {
      val `$this$createClientPlugin`: ih.b_2<*> = p0 as ih.b_2<*>
      `$this$createClientPlugin`.b as hh.h0_2
      `$this$createClientPlugin`.a(ih.g_2.c, aw.y_2(`$this$createClientPlugin`, null, 5))
      Unit
    }
    11 -> {
      val `$this$createClientPlugin`: ih.b_2<*> = p0 as ih.b_2<*>
      `$this$createClientPlugin`.a(hh.a_2.g, hh.l0_2(`$this$createClientPlugin`, null))
      Unit
    }
    12 -> {
      val `$this$createClientPlugin`: ih.b_2<*> = p0 as ih.b_2<*>
      val config: hh.o0_2 = `$this$createClientPlugin`.b as hh.o0_2
      val shouldRetry = config.a
      val shouldRetryOnException = config.b
      val delayMillis = config.c
      val retryModifier = config.d
      val maxRetries: Int = config.f
      val retryHandler = config.e
      // maxRetries is passed twice: once alone to hh.q0_2, and once with the other retry settings
      // to hh.r0.
      `$this$createClientPlugin`.a(ih.g_2.b, hh.q0_2(maxRetries, null))
      `$this$createClientPlugin`.a(ih.g_2.c, hh.r0(shouldRetry, shouldRetryOnException, maxRetries,
          delayMillis, retryHandler, `$this$createClientPlugin`, retryModifier, null))
      Unit
    }
    13 -> {
      val `$this$createClientPlugin`: ih.b_2<*> = p0 as ih.b_2<*>
      val config: hh.e1_2 = `$this$createClientPlugin`.b as hh.e1_2
      val request: Long? = config.a
      val connect: Long? = config.b
      val socket: Long? = config.c
      // The three timeouts stay nullable and are passed in request, connect, socket order.
      `$this$createClientPlugin`.a(ih.g_2.c, eh.b_2(request, connect, socket, null, 1))
      Unit
    }
    14 -> {
      // Only checks that the argument is a Long, throwing ClassCastException otherwise. The result
      // is always Unit.
      p0 as Long
      Unit
    }
    // Ignores its argument and returns Unit.
    15 -> Unit
    16 -> {
      // Kinds 16 and 17 run the same body: they pass the receiver to i7.i_2.a and return that same
      // instance, so calls can be chained.
      val `$this$toAuthImageRequest`: i7.e_2 = p0 as i7.e_2
      i7.i_2.a(`$this$toAuthImageRequest`)
      `$this$toAuthImageRequest`
    }
    17 -> {
      val `$this$toAuthImageRequest`: i7.e_2 = p0 as i7.e_2
      i7.i_2.a(`$this$toAuthImageRequest`)
      `$this$toAuthImageRequest`
    }
    // Both halves last 250 ms, so the outgoing and incoming content cross-fade over the same
    // interval.
    18 -> fadeIn(tween(250)).togetherWith(fadeOut(tween(250)))
    // Kinds 19 and 20 share one body, which parses the string with fromString.
    19 -> fromString(p0 as String)
    20 -> fromString(p0 as String)
    21 -> {
      // Expects at least seven items in this fixed order. A shorter list throws
      // IndexOutOfBoundsException, and a wrong element type throws ClassCastException. In the
      // constructor call, firstDayOfWeek comes before maxPage, unlike the list order.
      val it: List<*> = p0 as List<*>
      val initialPage: YearMonth = it[0] as YearMonth
      val minPage: YearMonth = it[1] as YearMonth
      val maxPage: YearMonth = it[2] as YearMonth
      val firstDayOfWeek: DayOfWeek = it[3] as DayOfWeek
      val outDateStyle: OutDateStyle = it[4] as OutDateStyle
      val minRow: Int = it[5] as Int
      val maxRow: Int = it[6] as Int
      jd.j_2(initialPage, minPage, firstDayOfWeek, maxPage, outDateStyle, jd.p_2(minRow, maxRow))
    }
    22 -> {
      val `$this$createClientPlugin`: ih.b_2<*> = p0 as ih.b_2<*>
      val config: jh.b_2 = `$this$createClientPlugin`.b as jh.b_2
      val entries = config.b
      val keys = config.a
      `$this$createClientPlugin`.a(ih.g_2.e, jh.d_2(`$this$createClientPlugin`, entries, keys, null))
      `$this$createClientPlugin`.a(ih.g_2.f, jh.e_2(`$this$createClientPlugin`, entries, keys, null))
      Unit
    }
    23 -> {
      val it: jh.a_2 = p0 as jh.a_2
      it.a.toString()
    }
    24 -> {
      val link: String = p0 as String
      // Wraps the link in a MessageCoroutine and passes it to launchOnIo. The branch result is
      // always Unit.
      launchOnIo(MessageCoroutine(link, null, 4))
      Unit
    }
    25 -> {
      val it: m6.a_2 = p0 as m6.a_2
      // it.d() runs before column 0 is read. A null value in that column becomes an empty string
      // before it is wrapped in l6.c_2.
      it.d()
      l6.c_2(it.c(0) ?: "")
    }
    26 -> {
      val cursor: m6.a_2 = p0 as m6.a_2
      // Unlike kind 25, a null in column 0 here throws NullPointerException.
      cursor.c(0)!!
    }
    27 -> {
      val `$this$execute`: m6.i_2 = p0 as m6.i_2
      // Binds the fixed key to parameter index 0 of the statement.
      `$this$execute`.bindString(0, "files-for-print")
      Unit
    }
    28 -> {
      // Kind 28 and the else branch behave identically: they emit the fixed name once and return
      // Unit.
      val emit: (String) -> Any? = p0 as (String) -> Any?
      emit("KeyValueStorage")
      Unit
    }
    else -> {
      val emit: (String) -> Any? = p0 as (String) -> Any?
      emit("KeyValueStorage")
      Unit
    }
  }
}
