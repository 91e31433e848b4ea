package ru.telvolin.design

import android.view.View
import banner.ButtonHeight
import designkit.LogSink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ButtonTest {

    @Test
    fun heightIsTheLineHeightPlusVerticalPaddingOnBothSides() {
        val button = Button(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        button.heightState = ButtonHeight.MEDIUM
        // 28dp + 2 x 8dp at the default density.
        assertEquals(44, button.binding.container.minimumHeight)
    }

    @Test
    fun loaderReplacesTheLabelAndKeepsFullOpacity() {
        val button = Button(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        button.isEnabled = false
        assertEquals(0.6f, button.alpha)
        button.loaderState = LogSink.ENABLED
        assertEquals(View.GONE, button.binding.panel.visibility)
        assertEquals(View.VISIBLE, button.binding.overlay.visibility)
        assertFalse(button.isEnabled)
        button.isEnabled = false
        assertEquals(1f, button.alpha)
    }

    @Test
    fun loaderTurnedOffShowsTheLabelAgainAndEnablesTheButton() {
        val button = Button(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        button.loaderState = LogSink.ENABLED
        button.loaderState = LogSink.DISABLED
        assertEquals(View.VISIBLE, button.binding.panel.visibility)
        assertEquals(View.GONE, button.binding.overlay.visibility)
        assertTrue(button.isEnabled)
    }
}
