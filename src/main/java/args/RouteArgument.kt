package args

/** A navigation route's query argument as the view-model factory restores it from its entry's saved state. */
typealias RouteArgument = xf.QueryParam
