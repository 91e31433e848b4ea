package app.obnevex

import viewmodels.obneVex.ObneVexEntityViewModel

class ObneVexEntityToggleCoroutine(
    private val viewModel: ObneVexEntityViewModel,
) {

    /**
     * The two toggles differ only in the final argument, 0 or 1, passed to BannerSwitchMaps.
     */
    suspend fun toggleFirst() {
        viewModel.runWithState(
            block = BannerSwitchMaps(viewModel, null, 0)
        )
    }

    suspend fun toggleSecond() {
        viewModel.runWithState(
            block = BannerSwitchMaps(viewModel, null, 1)
        )
    }
}
