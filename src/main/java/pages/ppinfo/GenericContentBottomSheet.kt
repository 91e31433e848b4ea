/*
 * Shows a GenericContent as a bottom sheet: a column of capped height that holds the content text,
 * then up to two secondary buttons. The heights come from the screen height, so the text cap
 * always sits 100dp below the sheet cap. A button press is wrapped in a CallbackAction built from
 * this sheet and an index: 0 for the additional button and 1 for the main button.
 */
package pages.ppinfo

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalAppColors
import app.theme3.LocalTypography
import display.getScreenHeight
import controls.maxHeight
import app.compose.ext.nestedScrollNoop
import app.data.response.GenericContent
import app.theme2.ButtonStyle
import app.db.queries.QueryRowMapper
import controls.ActionButton
import controls.ellipsizeHelper
import controls.screen.Dimens
import cells.CellValueText
import pages.forms.ComposeFragment

class GenericContentBottomSheet(val type: GenericContent) : GenericContentSheet(type) {

    @Composable
    override fun FragmentContent() {
        // For example, an 800dp screen gives a column of at most 600dp and a text block of at most
        // 500dp.
        val maxHeight = getScreenHeight() - 200.dp
        val textHeight = maxHeight - 100.dp
        val modifier = run {
            // This bridges nested scrolling from the column to a View-based scrolling parent, so
            // scroll gestures inside the sheet can reach the host.
            val connection = rememberNestedScrollInteropConnection()
            // maxHeight comes before the padding, so the padding is counted inside the capped
            // height rather than added to it.
            Modifier
                .fillMaxWidth()
                .maxHeight(maxHeight)
                .nestedScroll(connection)
                .padding(horizontal = Dimens.horizontalPadding)
                .padding(
                    top = Dimens.verticalPadding,
                    bottom = Dimens.verticalPadding * 2,
                )
        }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(Dimens.verticalPadding * 2),
            horizontalAlignment = Alignment.Start,
        ) {
            // With wrapContentHeight after maxHeight, short text takes only its natural height,
            // and long text stops at textHeight.
            val textModifier = Modifier
                .fillMaxWidth()
                .maxHeight(textHeight)
                .wrapContentHeight()
                .nestedScrollNoop()

            val primaryColor = LocalAppColors.current.primaryText
            val accentColor = LocalAppColors.current.textLink
            val secondaryColor = LocalAppColors.current.secondaryText
            val style = LocalTypography.current.p3.regular.copy(color = LocalAppColors.current.secondaryText)

            // The arguments are positional, and their meaning is set by CellValueText. Keep their
            // order when editing.
            CellValueText(
                type.text,
                textModifier,
                primaryColor,
                0,
                true,
                style,
                3,
                accentColor,
                secondaryColor,
                0L,
                false,
                ellipsizeHelper,
                null,
                remember {
                    // remember keeps one mapper instance across recompositions instead of building
                    // a new one each time.
                    QueryRowMapper(28)
                },
            )

            // Each button is drawn only when its text is non-null. If both texts are null, the
            // column holds only the text.
            type.additionalButtonText?.let { additionalButtonText ->
                ActionButton(
                    style = ButtonStyle.SECONDARY,
                    text = additionalButtonText,
                    onPress = remember(this@GenericContentBottomSheet) {
                        // Keyed on the sheet, so one action object is kept per sheet instance.
                        // Index 0 marks the additional button.
                        CallbackAction(this@GenericContentBottomSheet, 0)
                    },
                )
            }

            type.buttonText?.let { buttonText ->
                ActionButton(
                    style = ButtonStyle.SECONDARY,
                    text = buttonText,
                    onPress = remember(this@GenericContentBottomSheet) {
                        // Index 1 tells this press apart from the additional button, whose action
                        // uses 0.
                        CallbackAction(this@GenericContentBottomSheet, 1)
                    },
                )
            }
        }
    }
}
