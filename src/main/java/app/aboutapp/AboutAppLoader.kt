package app.aboutapp

import viewmodels.aboutApp.AboutAppViewModel

// Runs one of the view model's blocks, picked by [variant].
class AboutAppLoader(private val model: AboutAppViewModel, private val variant: Int) {
    suspend operator fun invoke() {
        // Any variant outside 0..2, negatives included, runs the load block with 2 as its second
        // argument; only variant 1 refreshes.
        when (variant) {
            0 -> model.runWithState(blockOf = AboutAppLoadBlock(2, 0, null))
            1 -> model.runWithState(blockOf = AboutAppRefreshBlock(2, 0, null))
            2 -> model.runWithState(blockOf = AboutAppLoadBlock(2, 1, null))
            else -> model.runWithState(blockOf = AboutAppLoadBlock(2, 2, null))
        }
    }
}
