package dashboard

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DashboardWidgetDataTest {

    @Test
    fun decodesANestedWidgetConfigurationFromTheServer() {
        val json = """{"id":"root","appearance":"critical","widgets":[
            {"id":"otp","title":"Коды","counter":3,"button":{"buttonText":"Открыть"},"layout":{"weight":0.5}},
            {"id":"news","appearance":"default"}]}"""

        val data = Json.decodeFromString(DashboardWidgetData.serializer(), json)

        assertEquals(DashboardWidgetAppearance.Critical, data.appearance)
        assertEquals(listOf("otp", "news"), data.widgets!!.map { it.id })
        assertEquals("Открыть", data.widgets!![0].button!!.buttonText)
        assertEquals(0.5f, data.widgets!![0].layout!!.weight)
        assertEquals(data, Json.decodeFromString(DashboardWidgetData.serializer(), Json.encodeToString(DashboardWidgetData.serializer(), data)))
    }

    @Test
    fun aButtonWithoutItsTextIsRejected() {
        assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(DashboardWidgetData.serializer(), """{"button":{}}""")
        }
    }
}
