/*
 * Holds an integer position together with a NestedScrollConnection as one value compared by
 * data-class equality.
 */
package pages.home

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

data class HeaderScrollPosition(val position: Int, val nestedScrollConnection: NestedScrollConnection)
