/*
 * Collects unrelated small helpers in one class. The static helpers turn hex or UTF-8 text into
 * okio ByteStrings, round sizes up to powers of two and resolve a camera session's feature group.
 * The instance methods wrap Room's coroutine execution and implement several callback interfaces.
 * The blur builder methods ignore their arguments, the clock reports wall time and the key factory
 * chooses a provider. The profile installer callbacks translate numeric codes into names and log
 * them.
 */
package app.support

import android.graphics.Canvas
import android.os.CancellationSignal
import android.util.Log

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.camera.core.ExperimentalSessionConfig
import androidx.camera.core.SessionConfig
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup
import androidx.camera.core.impl.CameraInfoInternal
import androidx.profileinstaller.ProfileInstaller
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase

import blur.BlurStage

import com.google.android.datatransport.runtime.time.Clock
import com.google.crypto.tink.subtle.EngineWrapper

import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.concurrent.Callable

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * Most interface members below are fixed no-ops or constants; the real logic sits in the hex and
 * Room helpers. The caller-identity lookups are app.callerIdProvider.CallerIdProvider's.
 */
class MiscHelpers(f1: Float, f2: Float) : BlurStage, ProfileInstaller.DiagnosticsCallback, MenuPresenter.Callback, Clock,
    EngineWrapper<KeyFactory> {
    /**
     * Delegates to the primary constructor with both floats set to zero.
     */
    constructor() : this(0f, 0f)
    companion object {
        // This is a shared, mutable reference that starts out null.
        @JvmField
        var instance: MiscHelpers? = null
        // Smallest power of two not below i, at least 4.
        @JvmStatic
        fun roundUpToPowerOfTwo(i: Int): Int {
            // Subtracting one first makes exact powers map to themselves, and the shifts then copy
            // the top set bit into every lower bit. For example, 5 becomes 4, then 7, then 8,
            // while 8 becomes 7, then 8. Input of 0 or less gives 4, and input above 2^30 wraps to
            // Int.MIN_VALUE.
            var v = i - 1
            v = v or (v ushr 1)
            v = v or (v ushr 2)
            v = v or (v ushr 4)
            v = v or (v ushr 8)
            v = v or (v ushr 16)
            return if (v < 4) 4 else v + 1
        }
        @JvmStatic
        fun hexToBytes(hex: String): ByteString {
            // Odd-length input throws IllegalArgumentException before any bytes are built.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                // Both upper-case and lower-case digits work: "a1" gives 10 shl 4 plus 1, which is
                // 161, stored as byte -95. Non-hex characters do not throw, because
                // Character.digit returns -1 and that value enters the sum.
                val d1 = Character.digit(hex[i * 2], 16) shl 4
                val d2 = Character.digit(hex[i * 2 + 1], 16)
                result[i] = (d1 + d2).toByte()
            }
            return ByteString.of(*result)
        }
        @JvmStatic
        fun stringToBytes(data: String): ByteString = data.encodeUtf8()

        // The same resolution as camera-core's own: DefaultFeatureGroupResolver over the camera's
        // info; null when the config has no required and no preferred features. An unsupported
        // group throws IllegalArgumentException.
        @JvmStatic
        @OptIn(ExperimentalSessionConfig::class)
        fun resolveFeatureGroup(sessionConfig: SessionConfig, cameraInfo: CameraInfoInternal): ResolvedFeatureGroup? =
            with(ResolvedFeatureGroup) { sessionConfig.resolveFeatureGroup(cameraInfo) }
    }

    // Room's own rule (CoroutinesRoom.execute): inside an open transaction on this thread the
    // callable runs in place, because switching context would leave the transaction; else it
    // runs on Room's query or transaction context.
    suspend fun <V> executeCallable(
        roomDatabase: RoomDatabase,
        z: Boolean,
        callable: Callable<V>
    ): V = CoroutinesRoom.execute(roomDatabase, z, callable)

    // Same rule as executeCallable; cancelling the caller also signals the running query.
    suspend fun <V> executeInTransaction(
        roomDatabase: RoomDatabase,
        cancellationSignal: CancellationSignal?,
        callable: Callable<V>
    ): V = CoroutinesRoom.execute(roomDatabase, false, cancellationSignal, callable)

    /**
     * Closing a menu needs no action here.
     */
    override fun onCloseMenu(menuBuilder: MenuBuilder, allMenusAreClosing: Boolean): Unit = Unit

    /**
     * Returning false tells the menu that this callback does not handle opening the submenu.
     */
    override fun onOpenSubMenu(menuBuilder: MenuBuilder): Boolean {
        return false
    }


    /**
     * Every setter returns this and ignores its argument, so chained calls compile and run but
     * change nothing.
     */
    override fun withAutoUpdate(autoUpdate: Boolean): BlurStage {
        return this
    }

    override fun withEnabled(enabled: Boolean): BlurStage {
        return this
    }

    override fun withOverlayColor(color: Int): BlurStage {
        return this
    }

    /**
     * Draw reports true without touching the canvas.
     */
    override fun draw(canvas: Canvas): Boolean {
        return true
    }

    override fun updateBlurViewSize() = Unit

    override fun destroy() = Unit

    /**
     * With a null provider, the JCA picks the most preferred installed provider that supports the
     * algorithm; an unknown algorithm throws NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(s: String, provider: Provider?): KeyFactory {
        return if (provider == null) {
            KeyFactory.getInstance(s)
        } else {
            KeyFactory.getInstance(s, provider)
        }
    }

    /**
     * This is wall-clock time, so it can jump when the device clock is changed.
     */
    override fun getTime(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Code 9 and any unlisted code leave result empty, so an empty message is logged.
     */
    override fun onResultReceived(i: Int, `object`: Any?) {
        var result = ""
        when (i) {
            1 -> {
                result = "RESULT_INSTALL_SUCCESS"
            }

            2 -> {
                result = "RESULT_ALREADY_INSTALLED"
            }

            3 -> {
                result = "RESULT_UNSUPPORTED_ART_VERSION"
            }

            4 -> {
                result = "RESULT_NOT_WRITABLE"
            }

            5 -> {
                result = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }

            6 -> {
                result = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }

            7 -> {
                result = "RESULT_IO_EXCEPTION"
            }

            8 -> {
                result = "RESULT_PARSE_EXCEPTION"
            }

            10 -> {
                result = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }

            11 -> {
                result = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
        }
        // The IO, missing-profile and parse failures are logged as errors, with the attached
        // object cast to a Throwable; every other code is logged at debug level.
        if (i == 7 || i == 6 || i == 8) {
            Log.e("ProfileInstaller", result, `object` as Throwable?)
        } else {
            Log.d("ProfileInstaller", result)
        }
    }

    /**
     * Unlisted codes map to an empty string and are still logged.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        val result = when (code) {
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS -> "DIAGNOSTIC_CURRENT_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS -> "DIAGNOSTIC_REF_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED -> "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
            else -> ""
        }
        Log.d("ProfileInstaller", result)
    }
}
