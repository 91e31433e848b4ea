package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography

/**
 * アイコン、項目名、項目内容を横に並べて表示するフィールドです。
 *
 * @param name 項目名
 * @param value 項目内容
 * @param res アイコンのリソースID
 * @param clickAction クリック時のアクション
 * @param content 右端に表示するComposable
 */
@Composable
fun UserCardInfoField(
    name: String,
    value: String,
    res: Int? = null,
    clickAction: (() -> Unit)?,
    content: @Composable RowScope.() -> Unit = {}
) {
    val elvRes = CompositionLocals.localValue.current
    val typography = LocalTypography.current

    // The whole row stays clickable even when clickAction is null; a click then does nothing. The 16dp
    // spacing applies between every child, so the text and trailing content are at least 32dp
    // apart, with 16dp on each side of the weighted spacer.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier
            .fillMaxWidth()
            .clickable { clickAction?.invoke() }
            .padding(horizontal = 20.dp, vertical = 10.dp)
    ) {
        // Without an icon, a 24dp spacer keeps the text column aligned with rows that show one.
        if(res == null) Spacer(modifier = Modifier.size(24.dp))
        else Icon(
            painter = painterResource(res),
            contentDescription = "Icon",
            tint = elvRes.getColor38(),
            modifier = Modifier
                .align(Alignment.Top)
                .offset(y = -2.dp)
                .size(24.dp)
                .alpha(0.8f)
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = name,
                style = typography.p4.style,
                color = elvRes.getColor3(),
                modifier = Modifier.padding(bottom = 4.dp)
            )
            Text(
                text = value,
                color = elvRes.getColor8(),
                style = typography.p3.style
            )
        }
        // The weighted spacer takes the leftover width, pushing content to the right
        // edge however short the text is.
        Spacer(modifier = Modifier.weight(1f))
        content()
    }
}
