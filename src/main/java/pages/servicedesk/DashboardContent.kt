/*
 * Adds three lazy-list items to the service desk dashboard: the category sections, the popular
 * templates, and a button for users who did not find what they wanted. Both sections read the same
 * template list state. Each section gets its click handler from SearchCallback by type, and that
 * handler passes the clicked string to the view model's openDetail.
 */
package pages.servicedesk

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.news.NullBasedShimmeringScreenState
import app.theme3.LocalTypography
import controls.screen.MiddleScreenRoundedColumn
import pages.forms.items.FormCardHeader
import viewmodels.servicedesk.ServiceDeskViewModel

fun LazyListScope.dashboardContent(
    state: State<List<TemplateModel>?>,
    viewModel: ServiceDeskViewModel
)
{
    item {
        MiddleScreenRoundedColumn(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 16.dp,
            ),
            alignment = Alignment.Start
        ) {
            FormCardHeader(
                modifier = Modifier.Companion
                    .padding(horizontal = 6.dp)
                    .padding(top = 6.dp)
                    .padding(bottom = 16.dp),
                text = "Выберите категорию",
                style = LocalTypography.current.h4.second
            )
            // Both sections pass the same state.value along with their own shimmer. Inside the
            // content lambda the data is the receiver, which is why this is handed on as the list.
            NullBasedShimmeringScreenState(
                data = state.value,
                shimmer = { ServiceDeskSectionsShimmer() }
            ) {
                // Because remember is keyed on viewModel, the same callback instance survives
                // recompositions and is rebuilt only when a different view model arrives. Type 0
                // marks the category list.
                ServiceDeskSections(
                    list = this,
                    click = remember(viewModel) { SearchCallback(viewModel, 0) })
            }
        }
    }
    item {
        MiddleScreenRoundedColumn(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 16.dp,
            ),
            alignment = Alignment.Start
        ) {
            FormCardHeader(
                modifier = Modifier.Companion
                    .padding(horizontal = 6.dp)
                    .padding(top = 6.dp)
                    .padding(bottom = 16.dp),
                text = "Популярные шаблоны",
                style = LocalTypography.current.h4.second
            )
            NullBasedShimmeringScreenState(
                data = state.value,
                shimmer = { PopularShimmer() }
            ) {
                Popular(
                    list = this,
                    click = remember(viewModel) { SearchCallback(viewModel, 1) })
            }
        }
    }
    // The third item holds moreButton, whose click opens the view model's bottom sheet.
    item {
        MiddleScreenRoundedColumn {
            moreButton(viewModel)
        }
    }
}
