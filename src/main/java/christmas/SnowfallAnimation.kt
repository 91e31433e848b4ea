/*
 * Animates a fixed set of snowflakes drifting down a Canvas, keeping each flake's position as
 * fractions of the canvas and advancing it once per frame. A gyroscope listener stores the latest
 * y-axis rotation rate in windForce, and a second effect feeds tilt; the draw block reads both
 * each frame to push flakes sideways. A LaunchedEffect loop copies the frame clock into
 * animationTime while running is true, and because the Canvas reads that value, each frame
 * redraws, moves every flake and writes its new Snowflake state back. Disposing the sensor effect
 * unregisters the listener and clears running, which ends the loop.
 */
package christmas

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import app.tasks.ActionDispatcher
import kotlin.random.Random

/**
 * Draws snowflakes as white circles below `topPadding`. Positions are kept as fractions from 0 to
 * 1 of the canvas.
 */
@Composable
@JvmName("SnowfallAnimation")
fun SnowfallAnimation(
    snowflakeCount: Int = 20,
    horizontalWindInfluence: Float = 0.0018f,
    dt: Float = 0.0008f,
    alpha: Float = 0.9f,
    topPadding: Dp
) {
    // Created once with no keys, so a later change to snowflakeCount does not resize the list; x
    // and y start uniform in [0, 1), and the radius argument is 16 to 27 because nextInt excludes
    // its upper bound.
    val snowflakes = remember {
        List(snowflakeCount) {
            mutableStateOf(
                // x, y, size, fall speed, drift, rotation and rotation speed
                Snowflake(
                    Random.nextFloat(),
                    Random.nextFloat(),
                    Random.nextInt(16, 28).toFloat(),
                    Random.nextDouble(0.3, 1.2).toFloat(),
                    Random.nextDouble(0.5, 2.5).toFloat(),
                    Random.nextFloat() * 360f,
                    Random.nextDouble(-1.5, 1.5).toFloat()
                )
            )
        }
    }

    val windForce = remember { mutableFloatStateOf(0f) }
    val animationTime = remember { mutableLongStateOf(0L) }
    // Shared stop flag: the loop below keys on it and runs only while it is true, and onDispose
    // sets it false.
    val running = remember { mutableStateOf(true) }

    val context = LocalContext.current

    // Gyroscope subscription
    DisposableEffect(context) {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // getDefaultSensor returns null on devices without a gyroscope; the listener is then never
        // registered and windForce stays 0.
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                // values[1] is the rotation rate around the device's y axis in rad/s, so turning
                // the phone left or right changes the wind.
                windForce.floatValue = event.values[1]
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            }
        }
        if (sensor != null) {
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME)
        }
        onDispose {
            sensorManager.unregisterListener(listener)
            running.value = false
        }
    }

    // The device's tilt (the accelerometer, ActionDispatcher's kind 9) adds its own drift to every frame.
    val tilt = remember { mutableFloatStateOf(0f) }
    // The call's result is cast to DisposableEffectResult, so its cleanup is whatever that result
    // runs on disposal.
    DisposableEffect(context) { ActionDispatcher(context, tilt, running, 9)(this) as DisposableEffectResult }

    // Animation loop
    LaunchedEffect(running.value) {
        while (running.value) {
            // Suspends until the next frame, so the loop writes the clock once per frame instead
            // of spinning.
            withFrameMillis { frameTime ->
                animationTime.longValue = frameTime
            }
        }
    }

    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = topPadding)
            .alpha(alpha)
    ) {
        // Reading the frame time makes every new frame redraw the canvas
        animationTime.longValue

        val canvasWidth = size.width
        val canvasHeight = size.height

        snowflakes.forEach { state ->
            val flake = state.value

            // Example: speed 1.0 and dt 0.0008 move a flake 0.0008 of the height per frame, about
            // 1250 frames from top to bottom.
            val newY = flake.y + flake.speed * dt
            // Example: 1 rad/s of rotation times 0.0018 gives 0.0018 of the width per frame, plus
            // tilt added unscaled.
            val horizontalDrift = windForce.floatValue * horizontalWindInfluence + tilt.floatValue

            // mod(1f) wraps both ways, so -0.01 becomes 0.99 and a flake leaving one side
            // reappears on the other; the sway term is small, e.g. 2 × 0.0008 × 0.03 = 0.000048.
            val newX = (flake.x + horizontalDrift + flake.sway * dt * 0.03f).mod(1f)
            val rotation = flake.angle + flake.rotationSpeed

            // Drawn at the unwrapped newY, so a flake just past 1 is drawn at the bottom edge once
            // before restarting at the top.
            drawCircle(
                color = Color.White,
                radius = flake.radius / 2f,
                center = Offset(
                    x = newX * canvasWidth,
                    y = newY * canvasHeight
                )
            )

            // Writing state during drawing makes the next frame start from these values; y goes
            // back to 0 once it passes 1, and x is already wrapped.
            state.value = Snowflake(
                newX,
                if (newY > 1f) 0f else newY,
                flake.radius,
                flake.speed,
                flake.sway,
                rotation,
                flake.rotationSpeed
            )
        }
    }
}
