package app.compose.ext

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/** The nested-scroll connection of [nestedScrollNoop]: it consumes nothing, so scrolls pass through unchanged. */
class AnimationSpecs : NestedScrollConnection
