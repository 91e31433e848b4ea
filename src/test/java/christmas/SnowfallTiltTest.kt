package christmas

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import java.time.Duration
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSensor

/** The snowfall hears the accelerometer while it shows: a tilt becomes its drift, and leaving stops the listening. */
@RunWith(RobolectricTestRunner::class)
class SnowfallTiltTest {

    @Test
    fun theTiltDrivesTheDriftWhileTheSnowShows() {
        // The snow's frame loop never ends: a paused choreographer gives frames only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val sensors = shadowOf(activity.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        activity.setContent { SnowfallAnimation(topPadding = 0.dp) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val listener = sensors.listeners.filterIsInstance<AccelerometerListener>().single()
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(5f, 0f, 9.8f)).build())
        assertEquals(-0.002f, (listener.`t$onAccuracyChanged` as MutableFloatState).floatValue, 1e-6f)

        activity.setContent { }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(sensors.listeners.none { it is AccelerometerListener })
    }
}
