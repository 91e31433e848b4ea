package geometry

/**
 * Holds a width and a height.
 */
data class Size2(
	val width: BannerSwitchMaps,
	val height: BannerSwitchMaps,
) {
	/**
	 * Prints "Size(...)" instead of the data class default, which would use "Size2".
	 */
	override fun toString(): String = "Size(width=$width, height=$height)"

	companion object {
		val ZERO: Size2 = Size2(AboutAppLoadBlock.zero, AboutAppLoadBlock.zero)
	}
}
