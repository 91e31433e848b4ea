package app.ui.indicator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The service desk's section tiles: [pageCount] pages laid out two to a row with a 10 dp gap,
 * each drawn by [page]; an odd last page takes half a row.
 */
@Composable
fun ServiceDeskTabs(pageCount: Int, page: @Composable (Int) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        for (row in 0 until (pageCount + 1) / 2) {
            Row(
                Modifier.fillMaxWidth().padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                for (index in row * 2 until minOf(row * 2 + 2, pageCount)) {
                    Box(Modifier.weight(1f)) { page(index) }
                }
                if (row * 2 + 1 == pageCount) Box(Modifier.weight(1f)) {}
            }
        }
    }
}
