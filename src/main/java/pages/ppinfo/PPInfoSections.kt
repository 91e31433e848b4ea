package pages.ppinfo

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalAppColors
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
    val textStyle = LocalTypography.current.h4.text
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
    // Each key is the product code combined with s. Compose requires
    // keys to be unique within the list, so product codes must not repeat in one list.
    items(
        count = products.size,
        key = { index -> products[index].code + s },
        contentType = { "product" },
        itemContent = { index ->
            // The heading stands above the section's first product.
            if (index == 0) SectionHeading(s)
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
