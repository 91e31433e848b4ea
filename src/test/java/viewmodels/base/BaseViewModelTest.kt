package viewmodels.base

import activities.MainActivity
import app.sheets.ScreenStates
import app.sheets.ViewState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ErrorHandler

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    private class PlainViewModel : BaseViewModel()

    @Test
    fun aRequestShowsItsStateWhileRunningAndAFailureComesBackAsTheResult() = runBlocking {
        val locator = MainActivity.services
        locator.errorHandler = ErrorHandler(locator)
        val viewModel = PlainViewModel()

        var shown: ViewState? = null
        viewModel.executeWithState(ScreenStates.loadingState) { shown = viewModel.state.value }
        assertSame(ScreenStates.loadingState, shown)
        assertSame(ScreenStates.idleState, viewModel.state.value)

        val result = viewModel.runWithState { throw IllegalStateException("offline") }
        assertEquals("offline", result.error?.message)
    }
}
