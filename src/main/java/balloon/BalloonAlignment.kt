@file:OptIn(com.skydoves.balloon.annotations.InternalBalloonApi::class)

package balloon

/** The Balloon library's alignment of a balloon to its anchor, under the name this package's callers use. */
typealias BalloonAlignment = com.skydoves.balloon.BalloonAlign

/** The Balloon library's kind of placement (alignment, drop-down, centre). */
typealias PlacementType = com.skydoves.balloon.PlacementType
