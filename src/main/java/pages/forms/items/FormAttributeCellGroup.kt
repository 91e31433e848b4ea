/*
 * Composables for a group of form attributes: a group cell that decides which version of the group
 * to show and refreshes it from its URL, a card that lists attributes with dividers between them,
 * and shimmer placeholders. In the group cell, the passed group seeds a remembered state (lazy
 * groups first try fetchFromInstance), both LaunchedEffects pass the URL to isolateLoaders and
 * their success callbacks overwrite that state, and AnimatedShimmeringScreen renders whatever the
 * state holds. The reload lambda lets bodyTransformer repeat the load on demand.
 */
package pages.forms.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalThemeColors
import app.forms.FormEntityAttributeGroupModel
import app.forms.FormEntityAttributeModel
import modifiers.roundedCorners
import app.ui.news.AnimatedShimmeringScreen
import app.ui.shimmer.ShimmerBox
import controls.screen.Dimens
import controls.screen.LocalScaffoldConfig
import viewmodels.base.BaseViewModel

@Composable
fun DefaultListAttributesShimmer() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Five placeholder rows, each with two bars.
        repeat(5) {
            SingleAttributeShimmer()
        }
    }
}

@Composable
fun FormAttributeCellGroup(
    group: FormEntityAttributeGroupModel,
    bodyTransformer: (@Composable (FormEntityAttributeGroupModel, suspend () -> Unit) -> Unit)? = null,
    content: (@Composable (FormEntityAttributeGroupModel) -> Unit)? = {}
) {
    val groupUrl = group.fetchUrl
    // Requires the scaffold config to be a BaseViewModel; any other value makes this cast throw.
    val vm = LocalScaffoldConfig.current as BaseViewModel
    // Keyed on id and URL, so a new group id or URL drops the loaded state; lazy groups with a URL
    // start from fetchFromInstance and fall back to the passed group when it returns null.
    val resolvedGroup = remember(group.id, groupUrl) {
        mutableStateOf(
            if (!group.lazy || groupUrl == null) group
            else fetchFromInstance(groupUrl) ?: group
        )
    }

    // Prefers the resolved group's own URL, so a parsed group with a null fetchUrl keeps using
    // groupUrl; when both are null nothing is ever loaded.
    val apiUrl = resolvedGroup.value.fetchUrl ?: groupUrl

    // Given to bodyTransformer; repeats the load and replaces the state, but unlike the first
    // effect passes nothing to cacheIntoInstance.
    val reload = remember(apiUrl, resolvedGroup) {
        suspend {
            if (apiUrl != null) {
                isolateLoaders(
                    apiUrl,
                    onSuccess = { data ->
                        resolvedGroup.value = parseJsonFromString<FormEntityAttributeGroupModel>(data)
                    },
                    onError = {},
                    onFinally = {}
                )
            }
        }
    }

    // Reruns whenever apiUrl changes, including when a parsed group carries a different fetchUrl,
    // which then triggers a load from that new URL.
    LaunchedEffect(apiUrl) {
        if (apiUrl != null) {
            isolateLoaders(
                apiUrl,
                onSuccess = { data ->
                    val parsed = parseJsonFromString<FormEntityAttributeGroupModel>(data)
                    resolvedGroup.value = parsed
                    cacheIntoInstance(parsed, apiUrl, "")
                },
                onError = {},
                onFinally = {}
            )
        }
    }

    // Also keyed on vm and group.id, and reads the state's fetchUrl at launch time, falling back
    // to apiUrl.
    LaunchedEffect(vm, group.id, apiUrl) {
        if (apiUrl != null) {
            vm.launch {
                isolateLoaders(
                    resolvedGroup.value.fetchUrl ?: apiUrl,
                    onSuccess = { data ->
                        val parsed = parseJsonFromString<FormEntityAttributeGroupModel>(data)
                        resolvedGroup.value = parsed
                    },
                    onError = {},
                    onFinally = {}
                )
            }
        }
    }

    // The lazy flag comes from the resolved group; a null content lambda passes null
    // composedContent, and the body only draws when bodyTransformer is given.
    AnimatedShimmeringScreen(
        contentIsLazy = resolvedGroup.value.lazy,
        modifier = Modifier.fillMaxWidth(),
        composedContent = if (content != null) {
            { content(resolvedGroup.value) }
        } else null,
        contentAlignment = Alignment.TopStart,
        contentKey = { it },
        executeBody = {
            bodyTransformer?.invoke(resolvedGroup.value, reload)
        },
    )
}

@Composable
fun FormTwoColumnAttributeCard(attributes: List<FormEntityAttributeModel>) {
    val currentTheme = LocalThemeColors.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = Dimens.horizontalPadding,
                vertical = Dimens.verticalPadding
            )
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(
                color = currentTheme.getColor22()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        attributes.forEachIndexed { index, attribute ->
            TwoColumnAttributeCell(
                attribute = attribute
            )
            // Dividers go only between cells, e.g. three attributes give two; an empty list leaves
            // just the padded rounded background.
            if (index < attributes.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                    color = currentTheme.getColor21(),
                    thickness = 1.dp
                )
            }
        }
    }
}

@Composable
fun SingleAttributeShimmer() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.horizontalPadding, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Two bars, 90×16 dp and 200×20 dp, 8 dp apart.
        ShimmerBox(modifier = Modifier.size(90.dp, 16.dp).roundedCorners(7.dp))
        ShimmerBox(modifier = Modifier.size(200.dp, 20.dp).roundedCorners(7.dp))
    }
}
