package pages.ppinfo

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalAppColors
import app.tasks.IndexedLambda
import app.theme3.LocalTypography
import product.PPInfoListProduct
import viewmodels.ppinfo.PPInfoViewModel

/**
 * Section heading shown above a group of product rows.
 */
@Composable
fun SectionHeading(s: String) {
    // Horizontal padding of 20dp lines the heading up with the rows beneath it.
    val modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp)
    val textStyle = LocalTypography.current.heading.h4
    val currentColors = LocalAppColors.current
    Text(
        text = s,
        modifier = modifier,
        color = currentColors.color2,
        style = textStyle,
    )
}

/**
 * Product list rendered as one [RecyclerItemSwitch] row per product.
 */
fun LazyListScope.productItems(
    products: List<PPInfoListProduct>,
    s: String,
    viewModel: PPInfoViewModel,
) {
    // Each key is the product code combined with s through DispatchLambda kind 0. Compose requires
    // keys to be unique within the list, so product codes must not repeat in one list.
    items(
        count = products.size,
        key = DispatchLambda(0, products, s) as (Int) -> Any,
        contentType = IndexedLambda(products, 4),
        itemContent = { index ->
            RecyclerItemSwitch(
                item = products[index],
                className = s,
                openDrawer = {
                    viewModel.openDrawer(it)
                },
                setSwitch = {
                    viewModel.setSwitchNextState(it)
                },
            )
        },
    )
}
