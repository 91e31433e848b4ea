package dashboard2

import analysis.NavigationRoute
import node.NodeFactory

/**
 * By default the scanner closes. route and action are both optional and may both be null.
 */
data class QrDecodeResult(
    val withCloseScanner: Boolean = true,
    val route: NavigationRoute? = null,
    val action: NodeFactory? = null
)
