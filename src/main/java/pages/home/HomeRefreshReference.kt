/*
 * Function object that calls sendFeedback on the held HomeViewModel when invoked.
 */
package pages.home

import viewmodels.home.HomeViewModel

class HomeRefreshReference(
    private val receiver: HomeViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.sendFeedback()
    }

}
