package app.ui

import activities.MainActivity
import activities.StartCommand
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.callerid.CallerIdOverlay
import app.domain.model.PreferencesHolder
import app.model.CallerIdentity
import kotlinx.coroutines.runBlocking
import messaging.network.CallerId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import ru.telvolin.app.R

/**
 * Caller ID from the start: the locator's caller-ID service looks a ringing number up privately
 * (a blind-signed tag, its bucket, an encrypted selection) in the stand-in server's directory, and a found
 * caller shows in the caller window.
 */
@RunWith(RobolectricTestRunner::class)
class CallerIdLookupTest {

    @Test
    fun aKnownNumberIsNamedAndAnotherIsUnknown() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        // The lookup runs once the server's configuration (which turns caller ID on) is loaded.
        StartCommand.waitUntil("caller ID on") { (MainActivity.services.environment as AppViewModel).isFeatureEnabled("caller-id") }
        val callerId = MainActivity.services.callerId as CallerIdManager
        val statuses = mutableListOf<CallerId>()

        // Анна Смирнова's number in the stand-in's directory, +7 495 000-00-02.
        val known = runBlocking { callerId.getCallerIdentity(74950000002L) { statuses += it } }
        assertEquals(CallerIdentity(74950000002L, "Анна Смирнова", "Руководитель отдела поддержки"), known)

        assertNull(runBlocking { callerId.getCallerIdentity(74950000099L) { statuses += it } })
        assertEquals(listOf(CallerId.AnyFound, CallerId.NotFound), statuses)

        // The found caller's window over the call screen: the name and job, and the close button that hides it.
        CallerIdOverlay().show(activity, known!!)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.getSystemService(WindowManager::class.java))
        val window = windows.views.single { it.findViewById<TextView>(R.id.title) != null }
        assertEquals("Анна Смирнова", window.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Руководитель отдела поддержки", window.findViewById<TextView>(R.id.subtitle)!!.text.toString())
        window.findViewById<View>(R.id.cancel)!!.performClick()
        StartCommand.waitUntil("the caller window closed") { window !in windows.views }
    }

    @Test
    fun aConfigWithoutThePrivateKeyIsRead() {
        // The server's caller-ID config needs no signing key: the app blinds with the public key only.
        val json = "{\"id\":\"callers-1\",\"bucketsCount\":4,\"polyModulusDegree\":256,\"plainModulusBatchingBits\":13," +
            "\"rsa\":{\"modulus\":\"3233\",\"publicExponent\":\"17\"}}"
        val config = PreferencesHolder.preferencesStore.decodeFromString(app.model.CallerIdentityConfig.serializer(), json)
        assertEquals(3233.toBigInteger() to 17.toBigInteger(), IdentityResult(config).modulus to IdentityResult(config).publicExponent)
    }
}
