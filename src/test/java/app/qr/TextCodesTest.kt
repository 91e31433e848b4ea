package app.qr

import hw.CodeType
import lens.CameraFeed
import lens.TextReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The codes the scanner takes from a picture's recognised text: a word split at colons and stripped of the dots and
// colons around it; words with no digit, too short, or with other signs are no codes.
@RunWith(RobolectricTestRunner::class)
class TextCodesTest {
    @Test
    fun onlyTheWordsThatCanBeCodesAreTaken() {
        CameraFeed.pointAtText("Инв.: INV-0003.\nS/N:SN-7003 2U (a1)\nСервер HP")
        val codes = textCodes(TextReader.process(CameraFeed.frame!!))
        assertEquals(listOf("INV-0003", "SN-7003"), codes.map { it.value })
        assertEquals(setOf(CodeType.Text), codes.map { it.type }.toSet())
        CameraFeed.frame = null
    }
}
