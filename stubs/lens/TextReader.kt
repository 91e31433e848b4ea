package lens

import android.graphics.Point
import android.graphics.Rect
import com.google.mlkit.vision.text.Text

/**
 * Stand-in for ML Kit's on-device text recogniser at the camera's edge: the served recogniser runs its model in a
 * native library (through Play services), which doesn't run under Robolectric. Its answer for a frame is the text the
 * stand-in camera was pointed at, in ML Kit's own result (`Text`: a block, a line a row, an element a word), each
 * with the box it takes in the frame.
 */
object TextReader {
    fun process(frame: CameraFeed.Frame): Text {
        val written = frame.text.orEmpty()
        val rows = written.lines().filter { it.isNotBlank() }
        val rowHeight = if (rows.isEmpty()) 0 else frame.height / rows.size
        val lines = rows.mapIndexed { row, line ->
            val top = row * rowHeight
            var left = 0
            val elements = line.trim().split(Regex("\\s+")).map { word ->
                val box = Rect(left, top, left + word.length * CHAR_WIDTH, top + rowHeight)
                left = box.right + CHAR_WIDTH
                Text.Element(word, box, corners(box), "und", null, 0f, 1f, emptyList<Any>())
            }
            val box = Rect(0, top, elements.lastOrNull()?.boundingBox?.right ?: 0, top + rowHeight)
            Text.Line(line.trim(), box, corners(box), "und", null, elements, 0f, 1f)
        }
        val box = Rect(0, 0, lines.maxOfOrNull { it.boundingBox?.right ?: 0 } ?: 0, rows.size * rowHeight)
        val blocks = if (lines.isEmpty()) emptyList() else listOf(Text.TextBlock(rows.joinToString("\n") { it.trim() }, box, corners(box), "und", null, lines))
        return Text(blocks.joinToString("\n") { it.text }, blocks)
    }

    private const val CHAR_WIDTH = 20

    private fun corners(box: Rect) =
        listOf(Point(box.left, box.top), Point(box.right, box.top), Point(box.right, box.bottom), Point(box.left, box.bottom))
}
