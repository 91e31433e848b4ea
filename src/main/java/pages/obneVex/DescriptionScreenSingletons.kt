package pages.obneVex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import controls.screen.Dimens
import controls.screen.NavBarWithContent
import controls.screen.TopSpacer

/** The tech block description screen's fixed slots. */
object DescriptionScreenSingletons {

    /** The top bar: the back arrow and the title under the status bar. */
    val scaffoldSlot: @Composable () -> Unit = {
        Column { TopSpacer(); NavBarWithContent(title = "Бизнес описание", modifierWrapperPadding = Modifier.padding(horizontal = Dimens.horizontalPadding)) }
    }
}
