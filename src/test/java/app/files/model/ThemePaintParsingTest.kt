package app.files.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ThemePaintParsingTest {

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun aGradientPaintDecodesItsDirectionAndColors() {
        val paint = json.decodeFromString(
            ThemePaint.serializer(),
            """{"type":"linearGradient","gradient":{"direction":"bottomToTop","from":{"light":"#abc"},"to":{"light":"#80112233","dark":"112233"}}}""",
        )
        assertEquals(ThemePaintType.LinearGradient, paint.type)
        assertEquals(GradientDirection.TOP, paint.gradient!!.direction)
        // Shorthand doubles each digit and adds opaque alpha.
        assertEquals("#FFAABBCC", paint.gradient!!.from!!.light!!.toHexString())
        assertEquals("#80112233", paint.gradient!!.to!!.light!!.toHexString())
        // A colour without '#' is not a colour.
        assertNull(paint.gradient!!.to!!.dark)
    }

    @Test
    fun aColorIsWrittenBackAsItsHexString() {
        val color = ThemeColor(light = SharedColor(0xFF0A0B0CL))
        assertEquals("""{"light":"#FF0A0B0C"}""", Json.encodeToString(ThemeColor.serializer(), color))
    }
}
