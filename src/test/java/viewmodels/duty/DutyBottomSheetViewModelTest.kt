package viewmodels.duty

import activities.MainActivity
import activities.StartCommand
import app.ui.AuthManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** A duty team's two sheets as the started app fills them: its members, and its shifts from the team's schedule. */
@RunWith(RobolectricTestRunner::class)
class DutyBottomSheetViewModelTest {
    @Test
    fun theTeamSheetsShowItsMembersAndItsShifts() {
        StartCommand.server()
        StartCommand.launchMain()
        val auth = MainActivity.services.auth as AuthManager
        runBlocking {
            auth.loadConfig()
            auth.finishLogin("callback-code")
        }

        val members = DutyTeamMembersBottomSheetViewModel("network")
        val schedule = DutyScheduleBottomSheetViewModel("network")
        val end = System.currentTimeMillis() + 10_000
        while ((members.teamMembers.value == null || schedule.schedule.value == null) && System.currentTimeMillis() < end) {
            StartCommand.idle(100)
        }
        assertEquals(listOf("u1", "u2"), members.teamMembers.value!!.members!!.map { it.login })
        assertEquals(listOf("Анна Смирнова", "Иван Петров"), schedule.schedule.value!!.map { it.title })
    }
}
