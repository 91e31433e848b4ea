package pages.servicedesk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import controls.screen.Dimens
import otp.OneTimePasswordModel
import otp.TextPatterns

/**
 * The content of a rounded list row, chosen by [index]: 5 is an authenticator account, its issuer
 * and name over its current code (in groups of three digits), with the share of the period left.
 */
fun AccountItemContent(item: Any?, index: Int): @Composable ColumnScope.() -> Unit = when (index) {
    5 -> { { AccountCode(item as OneTimePasswordModel) } }
    else -> throw IllegalArgumentException("No row content $index")
}

@Composable
private fun AccountCode(account: OneTimePasswordModel) {
    val colors = CompositionLocals.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                listOfNotNull(account.issuer, account.label).joinToString(": "),
                color = colors.secondaryText,
                style = LocalTypography.current.p3.regular
            )
            Text(
                TextPatterns.prefixPattern.replace(account.password, "$1 "),
                color = colors.primaryText,
                style = LocalTypography.current.h2.medium
            )
        }
        CircularProgressIndicator(
            progress = { account.progress.coerceIn(0f, 1f) },
            modifier = Modifier.size(24.dp),
            color = colors.primary
        )
    }
}
