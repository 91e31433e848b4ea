/*
 * Shows the product search results from the view model as a scrolling list of rounded, tappable
 * cards. The list follows the view model's searchItems state, so it recomposes whenever new
 * results arrive. Each card shows the product card, the owner and the product type, with an
 * "Архив" badge when the product is archived. A tap passes the product code to the view model
 * twice, first to load the details and then to go to them.
 */
package pages.ppinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import controls.mts.MTSBadgeContent
import controls.screen.Dimens
import product.PPInfoListProduct
import app.ui.indicator.TextWithGradient
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import viewmodels.ppinfo.PPInfoViewModel

/**
 * Путь: pages.ppinfo.PPInfoSearchResultsList.kt
 *
 * Список результатов поиска продуктов
 *
 * @param viewModel Вью модель
 * @param modifier Модификатор
 * @param paddingStart Значение отступа слева
 * @param paddingEnd Значение отступа справа
 */
@Composable
fun PPInfoSearchResultsList(
    viewModel: PPInfoViewModel,
    modifier: Modifier = Modifier,
    paddingStart: Dp,
    paddingEnd: Dp
) {

    // подписываемся на результаты поиска
    val searchResults = viewModel.searchItems.collectAsState()

    // ленивый список
    LazyColumn(
        modifier = modifier
    ) {

        // продукты
        items(items = searchResults.value, key = { it.code }) { product ->

            // элемент списка результатов поиска
            Box(modifier = Modifier.padding(start = paddingStart, end = paddingEnd)) {
                // Both calls get the same product code, and loading starts before going to the
                // details; the list is keyed by code, so codes must be unique, since LazyColumn
                // rejects duplicate keys.
                SearchResultProduct(product, onClick = {

                    // при нажатии - загружаем детали
                    viewModel.loadStaticProductSearchDetails(product.code)

                    // и данные продукта для доп блоков
                    viewModel.goToDetails(product.code)
                })
            }
        }
    }
}

/**
 * продукт
 *
 * @param product продукт
 * @param onClick действие по тапу на продукт с целью при нажатии посмотреть его детали
 */
@Composable
fun SearchResultProduct(product: PPInfoListProduct, onClick: () -> Unit) = with(CompositionLocals.current) {
    // Modifier order matters: the outer 4 dp gap sits outside the tap area, clipping comes before
    // the background and the click so both stay rounded, and the inner 20/10 dp padding lies
    // inside the tap area.
    Column(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(color = color19)
            .clickable {
                // The card keeps no state of its own; every tap simply forwards to the caller.
                onClick()
            }
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // карточка поиска продукта
        PPInfoSearchProductCard(product, Modifier.padding(vertical = 10.dp))

        // владелец
        OwnerLabel(product.owner.orEmpty())

        // тип продукта
        TypeLabel(typeText = product.internalOrExternal?.description ?: "", isArchive = product.isArchive)

    }
}

/**
 * владелец продукта
 */
@Composable
fun OwnerLabel(owner: String) {
    // A null owner arrives here as an empty string, so only the title shows.
    TitledLabel("Владелец продукта", owner)
}

/**
 * заголовок и текст
 */
@Composable
fun TitledLabel(title: String, value: String) {
    // Stacks the title above the value, with 10 dp above and below.
    Column(
        modifier = Modifier.padding(vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title uses the smaller p4 style in color3.
        TextWithGradient(
            title,
            color = CompositionLocals.current.color3,
            style = LocalTypography.current.p4.style
        )
        // The value uses p3 in color2.
        TextWithGradient(
            value,
            color = CompositionLocals.current.color2,
            style = LocalTypography.current.p3.style
        )
    }
}

/**
 * заголовок, текст и бейдж
 */
@Composable
fun TypeLabel(typeText: String, isArchive: Boolean) {
    // The full-width Box lets the badge overlay the label and sit at the right edge.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // An unknown type gives an empty value line under the title.
        TitledLabel("Тип продукта", typeText)
        // The badge is centred vertically against the title and value column.
        if (isArchive) MTSBadgeContent(modifier = Modifier.align(Alignment.CenterEnd), text = "Архив")
    }
}
