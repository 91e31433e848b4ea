package app.helpers

import androidx.compose.runtime.Composable
import controls.rememberResourceId

/** The drawable that this name (an icon's name in a model) stands for, null for none or no name. */
@Composable
fun String?.getDrawableId(): Int? = rememberResourceId(this)
