// The rest of mlkit.text.util.MlKitHelper, kept out of the build: the kinds merged into it that stand on
// classes not yet in the build (CardView's shadow padding, the SQLite open-helper factory, ML Kit's text
// element mapping and recognizer registration, a MAC engine factory, a clock and scroll callbacks).
// MlKitHelper.kt holds what the app's ServiceLocator uses (guid: generateUuid); join these back once
// their types compile.
package mlkit.text.util

import android.util.Log
import androidx.cardview.widget.CardView
import androidx.core.view.d0_2
import androidx.datastore.preferences.protobuf.l1_2
import app.sqlite2.DatabaseHelper
import cardview.CardBackgroundDrawable
import cardview.ShadowPadding
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkf
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzvj
import com.google.android.gms.tasks.OnFailureListener
import components.DependencyContainer
import components.InstanceFactory
import crypto.LogSink
import database.AboutAppRefreshBlock
import database.AvailabilityLambda
import database.BannerSwitchMaps
import functional.ChatStatus
import mlkit.runtime.MlKitContext
import recognizer.RecognizerFactory
import runtime.state.StateHolder
import app.ocr.result.TextElement
import time.AboutAppLoadBlock
import time.BirthDate
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.time.Instant
import java.util.UUID
import javax.crypto.Mac

class MlKitHelper : d0_2, AboutAppRefreshBlock, zzu, InstanceFactory,
    AboutAppLoadBlock, ChatStatus, LogSink {

    fun setCardElevation(holder: StateHolder, elevation: Float) {
        val background = holder.primary as CardBackgroundDrawable
        val cardView = holder.secondary as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // Rebuilds bounds and redraws only if the elevation or either padding flag changed, so
        // repeated equal calls cost nothing.
        if (elevation != background.padding || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.padding = elevation
            background.useCompatPadding = useCompatPadding
            background.preventCornerOverlap = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without compat padding no inset is reserved for the shadow, so any earlier padding is
        // cleared.
        if (!cardView.useCompatPadding) {
            holder.setCardPadding(0, 0, 0, 0)
            return
        }
        val currentBackground = holder.primary as CardBackgroundDrawable
        val padding = currentBackground.padding
        val radius = currentBackground.radius
        // Fractional shadow insets round up, e.g. 3.2 becomes 4; horizontal values go to left and
        // right, vertical to top and bottom.
        val horizontalPadding = Math.ceil(ShadowPadding.calculateHorizontalPadding(padding, radius, cardView.preventCornerOverlap).toDouble())
            .toInt()
        val verticalPadding = Math.ceil(ShadowPadding.calculateVerticalPadding(padding, radius, cardView.preventCornerOverlap).toDouble())
            .toInt()
        holder.setCardPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        // A null provider falls back to the default provider search; an unknown algorithm throws
        // NoSuchAlgorithmException either way.
        return provider?.let { Mac.getInstance(algorithm, provider) } ?: Mac.getInstance(algorithm)
    }

    override fun create(configuration: BannerSwitchMaps): AvailabilityLambda {
        return DatabaseHelper(
            configuration.context,
            configuration.name,
            configuration.factory,
            configuration.version,
            configuration.minimumSupportedVersion
        )
    }

    override fun zza(input: Any?): Any {
        // Any other input type throws ClassCastException here.
        input as zzvj
        val element = TextElement(input.zzd(), input.zzc(), input.zze(), "")
        input.zzb()
        input.zza()
        return element
    }

    override fun newInstance(container: DependencyContainer): Any {
        return RecognizerFactory(container.get(MlKitContext::class.java) as MlKitContext)
    }

    override fun apply(i: Any?): Any? {
        return i
    }

    override fun now(): BirthDate {
        val instant = Instant.now()
        return l1_2.e0(instant)
    }

    override fun onScrollProgress(scrollY: Int, m: Int, n: Int, i: Int) {}


    override fun onScrollLimit(scrollY: Int, m: Int, n: Int, atTop: Boolean) {}
}
