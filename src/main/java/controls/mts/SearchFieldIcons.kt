package controls.mts

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.telvolin.app.R

// The 16dp icons of MTSSearchField, drawn from the app's drawables in the given tint.

@Composable
fun Close16(modifier: Modifier = Modifier.size(16.dp), tint: Color) =
    Icon(painterResource(R.drawable.ic_mts_search_view_clear), "Очистить", modifier, tint)

@Composable
fun CheckMain16(modifier: Modifier = Modifier.size(16.dp), tint: Color) =
    Icon(painterResource(R.drawable.check), "Готово", modifier, tint)

@Composable
fun Searchmylens16(modifier: Modifier = Modifier.size(16.dp), tint: Color) =
    Icon(painterResource(R.drawable.ic_mts_search_view_icon), "Поиск", modifier, tint)

@Composable
fun SearchInVoiceOrders(modifier: Modifier = Modifier.size(16.dp), tint: Color) =
    Icon(painterResource(R.drawable.ic_mts_search_view_icon), "Голосовой поиск", modifier, tint)
