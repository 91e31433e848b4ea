package itemcontent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.ext.implicitServiceLocator
import app.compose.locals.LocalColors
import app.ui.actions.UserRowViewModel
import app.theme3.LocalTypography
import controls.mts.user.MTSUserView
import controls.screen.Dimens
import models.BirthdayComplexModel

/**
 * A list card's body ([kind] 22: a birthday group, [model] a [BirthdayComplexModel]): the group's title (the day)
 * and its colleagues, each by the name and job of the birthday users that the memory cache holds under their login.
 */
fun ItemContent(model: Any, kind: Int): @Composable ColumnScope.() -> Unit = {
    val birthday = model as BirthdayComplexModel
    val row = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp)
    birthday.title?.let {
        Text(it, modifier = row, color = LocalColors.current.textPrimary, style = LocalTypography.current.h4.textStyle)
    }
    val users = implicitServiceLocator().memoryCache.get("birthday-users") as? List<*>
    birthday.users.forEach { member ->
        MTSUserView(
            modifier = row,
            userId = member.id,
            loadUser = { login -> users?.filterIsInstance<UserRowViewModel>()?.firstOrNull { it.login == login } },
        )
    }
}
