/*
 * Builds the shared parts of the approvals bottom sheets: a header row, its close button, a fixed
 * bottom gap and a two-page switcher. The header has an optional back arrow, a title, an optional
 * subtitle and a close button. The caller passes in the back and dismiss callbacks. SwitchPage
 * keeps no state of its own; the caller holds pageIndex and changes it to move between pages.
 */
package pages.approvals

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import controls.screen.NavigateBackArrow
import controls.screen.VerticalSpacer
import controls.screen.Dimens
import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import ru.telvolin.app.R

/**
 * When isNeedOffset is true, a 32dp back arrow calling onBack sits on the left and the title and
 * subtitle are centred. When it is false there is no arrow, the text is left-aligned and the
 * default no-op onBack is never used.
 */
@Composable
internal fun BottomSheetHeader(
    title: String,
    isNeedOffset: Boolean,
    subtitle: String? = null,
    onBack: () -> Unit = {},
    onDismiss: () -> Unit,
) {
    // zIndex(999f) only orders this row against its siblings in the same parent.
    // animateContentSize animates size changes, such as a subtitle appearing.
    Row(
        modifier = Modifier
            .animateContentSize()
            .padding(Dimens.horizontalPadding)
            .fillMaxWidth()
            .zIndex(999f),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isNeedOffset) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.size(32.dp),
            ) {
                NavigateBackArrow(onClick = { onBack() })
            }
        }
        // weight(1f) gives the text column all the width left over after the arrow and the close
        // button, which keeps the close button at the right edge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = title,
                style = LocalTypography.current.h4.wide,
                color = LocalColors.current.getColor2(),
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = if (isNeedOffset) TextAlign.Center else TextAlign.Start,
            )
            // Only a null subtitle is skipped. An empty string still adds the 8dp gap and an empty
            // text line.
            if (subtitle != null) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = subtitle,
                    style = LocalTypography.current.p4.regularText,
                    color = LocalColors.current.getColor3(),
                    modifier = Modifier
                        .fillMaxWidth(),
                    textAlign = if (isNeedOffset) TextAlign.Center else TextAlign.Start,
                )
            }
        }
        CloseButton(onClick = onDismiss)
    }
}

@Composable
internal fun CloseButton(onClick: () -> Unit) {
    // Modifier order matters here. clip comes before clickable so the ripple stays rounded. The
    // background fills the 32dp box, and padding(4.dp) leaves 32 - 2×4 = 24dp, which the inner
    // size(24.dp) gives to the icon.
    Icon(
        painter = painterResource(R.drawable.ic_mts_modal_page_close),
        contentDescription = "close icon",
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .background(LocalColors.current.getColor43())
            .size(32.dp)
            .padding(4.dp)
            .size(24.dp),
        tint = LocalColors.current.getColor37(),
    )
}

@Composable
internal fun SheetBottomSpacer() {
    // This is a fixed 32dp gap placed at the bottom of sheet content.
    VerticalSpacer(height = 32.dp)
}

/**
 * pageIndex 0 shows contentPage1 and 1 shows contentPage2. Any other value hides both.
 */
@Composable
internal fun SwitchPage(
    contentPage1: @Composable () -> Unit,
    contentPage2: @Composable () -> Unit,
    pageIndex: Int,
) {
    Box(modifier = Modifier.animateContentSize(animationSpec = tween(250))) {
        // Both enter and exit use an offset of fullWidth, so a page slides in from the right and
        // slides out to the right. Both pages sit in the same Box while they cross, and its 250ms
        // animateContentSize smooths the height change.
        AnimatedVisibility(
            visible = pageIndex==0,
            enter = slideInHorizontally(animationSpec = tween(250)) {fullWidth -> fullWidth},
            exit = slideOutHorizontally(animationSpec = tween(250)) {fullWidth -> fullWidth}
        ) {
            contentPage1()
        }
        AnimatedVisibility(
            visible = pageIndex==1,
            enter = slideInHorizontally(animationSpec = tween(250)) {fullWidth -> fullWidth},
            exit = slideOutHorizontally(animationSpec = tween(250)) {fullWidth -> fullWidth}
        ) {
            contentPage2()
        }
    }
}
