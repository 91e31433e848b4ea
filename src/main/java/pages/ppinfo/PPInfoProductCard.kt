/*
 * Draws a product row made of a 52dp rounded logo, the name, and optional label pairs beneath the
 * name. The detailed, list and search entry points all delegate to the overload that takes a URL
 * and a name, and they differ only in text style, labels and click handling. A row is clickable
 * only when onClick is given, and the label row is drawn only for a non-empty list.
 */
package pages.ppinfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.compose.locals.CompositionLocals
import app.compose2.AsyncImageWithPlaceholder
import app.data.response.BaseEnumType
import app.theme3.LocalTypography
import controls.screen.HorizontalSpacer
import product.PPInfoListProduct

import ru.telvolin.app.images.SharedResourcesImages

/**
 * onClick is fixed to null, so this card never reacts to taps.
 */
@Composable
fun PPInfoDetailedProductCard(
    imageUrl: String,
    name: String,
    labels: List<BaseEnumType>?,
    modifier: Modifier,
) {
    PPInfoProductCard(
        imageUrl = imageUrl,
        name = name,
        modifier = modifier,
        style = LocalTypography.current.h4.text,
        labels = labels,
        onClick = null,
    )
}

@Composable
fun PPInfoProductCard(
    product: PPInfoListProduct,
    modifier: Modifier,
    style: TextStyle = LocalTypography.current.p3.medium,
    onClick: (() -> Unit)?,
) {
    // A null urlLogo or name becomes an empty string, and no labels are passed, so this card has
    // no label row.
    PPInfoProductCard(
        imageUrl = product.urlLogo.orEmpty(),
        name = product.name.orEmpty(),
        modifier = modifier,
        style = style,
        onClick = onClick,
    )
}

@Composable
fun PPInfoProductCard(
    imageUrl: String,
    name: String,
    modifier: Modifier,
    style: TextStyle,
    labels: List<BaseEnumType>? = null,
    onClick: (() -> Unit)?,
) {
    val clickableModifier = if (onClick != null) {
        Modifier.clickable(onClick = onClick)
    } else {
        Modifier
    }
    // clickable comes before the caller's modifier, so the tap area covers the whole row,
    // including any padding that modifier adds.
    Row(clickableModifier.fillMaxWidth().then(modifier), verticalAlignment = Alignment.CenterVertically) {
        AsyncImageWithPlaceholder(
            lightUrl = imageUrl,
            placeholder = SharedResourcesImages.product_placeholder,
            contentDescription = "Product logo",
            size = 52.dp,
            shape = RoundedCornerShape(16.dp),
        )
        Spacer(Modifier.width(12.dp))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Long names wrap to at most two lines and are then cut with an ellipsis.
            Text(
                name,
                color = CompositionLocals.local.current.getColor2(),
                style = style,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            ProductInfoLabels(labels)
        }
    }
}

@Composable
fun ProductInfoLabels(labels: List<BaseEnumType>?) {
    // A null list and an empty list both draw nothing, not even the scrolling row.
    if (labels.isNullOrEmpty()) return

    Row(
        Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each label gives a description and a value on a shared baseline. spacedBy also puts a
        // gap around the spacer, so there is 8dp between description and value but 8+2+8=18dp
        // before the next pair.
        labels.forEach { opt ->
            Text(
                opt.description,
                color = CompositionLocals.local.current.getColor3(),
                style = LocalTypography.current.p4.regularCompact,
                modifier = Modifier.alignByBaseline(),
            )
            Text(
                opt.enumValue,
                color = CompositionLocals.local.current.getColor2(),
                style = LocalTypography.current.p3.medium,
                modifier = Modifier.alignByBaseline(),
            )
            HorizontalSpacer(2.dp)
        }
    }
}

@Composable
fun PPInfoSearchProductCard(
    product: PPInfoListProduct,
    modifier: Modifier,
) {
    // The product goes through the list overload, so null fields become empty strings, with bold
    // text and no click.
    PPInfoProductCard(product, modifier = modifier, style = LocalTypography.current.p3.bold, onClick = null)
}
