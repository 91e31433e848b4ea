package ru.telvolin.design

import android.view.View
import designkit.ButtonSize
import designkit.LogSink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IconButtonTest {

    private fun button() = IconButton(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())

    @Test
    fun labelShowsOnlyAboveTheSmallSize() {
        val button = button()
        button.setLabel("Позвонить")
        assertEquals(View.GONE, button.getLabelView().visibility)
        button.setSize(ButtonSize.MEDIUM)
        button.setLabel("Позвонить")
        assertEquals(View.VISIBLE, button.getLabelView().visibility)
    }

    @Test
    fun disabledDimsUnlessLoading() {
        val button = button()
        button.isEnabled = false
        assertEquals(0.6f, button.alpha)
        button.setLoaderState(LogSink.ENABLED)
        button.isEnabled = false
        assertEquals(1f, button.alpha)
        assertEquals(View.GONE, button.getImageView().visibility)
    }

    @Test
    fun loaderTurnedOffShowsTheIconAgain() {
        val button = button()
        button.setLoaderState(LogSink.ENABLED)
        button.setLoaderState(LogSink.DISABLED)
        assertEquals(View.VISIBLE, button.getImageView().visibility)
        assertTrue(button.isEnabled)
    }
}
