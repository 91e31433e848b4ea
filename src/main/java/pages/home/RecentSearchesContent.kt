package pages.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import viewmodels.home.HomeViewModel

/**
 * The recent queries; tapping one searches for it again.
 */
@Composable
fun RecentSearchesContent(
    recentSearches: List<String>,
    viewModel: HomeViewModel,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        recentSearches.forEach { query ->
            Text(
                text = query,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { viewModel.searchQuery.value = query }
                    .padding(vertical = 12.dp)
            )
        }
    }
}
