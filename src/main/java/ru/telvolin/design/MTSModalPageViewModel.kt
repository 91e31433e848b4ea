/*
 * Builds the modal page state from an optional Bundle, reading each value by a fixed string key. A
 * null Bundle leaves every property null, including the inherited title set in init.
 */
package ru.telvolin.design

import android.os.Bundle
import designkit.AboutAppLoadBlock

class MTSModalPageViewModel(data: Bundle?): BaseMTSModalDialogViewModel() {
    var header: String? = data?.getString("MTSModalPageHeader")
    var subHeader: String? = data?.getString("MTSModalPageSubHeader")
    /**
     * With a non-null Bundle, a missing boolean key reads as false, not null.
     */
    var headerVisible: Boolean? = data?.getBoolean("MTSModalPageHeaderVisible")
    var closeIconVisible: Boolean? = data?.getBoolean("MTSModalPageCloseIconVisible")
    /**
     * A stored 0 and a missing key both become null, since getInt returns 0 for an absent key.
     */
    val pageBackgroundKey = data?.getInt("MTSModalPagePageBackgroundKey")?.takeIf { !(it == 0 ) }
    /**
     * valueOf throws IllegalArgumentException when the stored name matches no constant.
     */
    var backgroundState: AboutAppLoadBlock? = data?.getString("MTSModalPageBackgroundState")?.let{AboutAppLoadBlock.valueOf(it)}
    var forceTitle: Boolean? = data?.getBoolean("MTSModalPageForceTitle")
    var handleVisible: Boolean? = data?.getBoolean("MTSModalPageHandleVisible")
    var keepHeightStable: Boolean? = data?.getBoolean("MTSModalPageKeepHeightStable")
    var blurButtonsAvailable:Boolean? = data?.getBoolean("MTSModalPageBlurButtonsAvailable")

    var subtitle: String? = data?.getString("MTSModalPageSubtitle")
    var titleVisible: Boolean? = data?.getBoolean("MTSModalPageTitleVisible")

    init {
        title = data?.getString("MTSModalPageTitle")
    }
}
