/*
 * Builds the content of a lazy list in a fixed order: a top spacer, the "Мои" products, a section
 * separator, the "Избранные" products and a bottom spacer.
 */
package pages.ppinfo

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import product.PPInfoListProduct
import viewmodels.ppinfo.PPInfoViewModel

/**
 * The lists are read only when the returned lambda runs. A null list counts as empty, and any
 * element that is not a PPInfoListProduct is dropped.
 */
fun FavoritesListBuilder(
    viewModel: PPInfoViewModel,
    topPadding: Float,
    myItems: State<List<*>?>,
    favoriteItems: State<List<*>?>,
    bottomPadding: Float,
): LazyListScope.() -> Unit = {
    item { Spacer(Modifier.height(topPadding.dp)) }

    productItems(
        products = myItems.value.orEmpty().filterIsInstance<PPInfoListProduct>(),
        s = "Мои",
        viewModel = viewModel,
    )

    item { SectionSeparator() }

    productItems(
        products = favoriteItems.value.orEmpty().filterIsInstance<PPInfoListProduct>(),
        s = "Избранные",
        viewModel = viewModel,
    )

    item { Spacer(Modifier.height(bottomPadding.dp)) }
}
