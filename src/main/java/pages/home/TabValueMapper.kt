/*
 * Maps each home tab to one of three parallax configurations fixed at construction.
 */
package pages.home

import app.home.HomeTab
import controls.screen.ParallaxConfiguration

class TabValueMapper(
    private val firstValues: ParallaxConfiguration,
    private val secondValues: ParallaxConfiguration,
    private val thirdValues: ParallaxConfiguration
) : (HomeTab) -> ParallaxConfiguration {

    /**
     * Without an else branch, this compiles only while these cases cover every HomeTab.
     */
    override fun invoke(tab: HomeTab): ParallaxConfiguration = when (tab) {
        HomeTab.News -> firstValues
        HomeTab.Main -> secondValues
        HomeTab.Firefighting -> thirdValues
    }
}
