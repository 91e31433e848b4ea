package routing

/** A navigation route's query argument (NavigationRoute.arguments). */
typealias QueryParam = xf.QueryParam
