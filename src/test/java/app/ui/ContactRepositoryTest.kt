package app.ui

import activities.MainActivity
import activities.StartCommand
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The directory as the started app holds it: team and subordinates from the server, favourites kept on the device. */
@RunWith(RobolectricTestRunner::class)
class ContactRepositoryTest {
    @Test
    fun teamAndSubordinatesComeFromTheDirectoryAndAFavouriteTogglesOnAndOff() {
        StartCommand.server()
        StartCommand.launchMain()
        val auth = MainActivity.services.auth as AuthManager
        val users = MainActivity.services.userService as ContactRepository
        runBlocking {
            auth.loadConfig()
            auth.finishLogin("callback-code")

            val team = users.getTeamUser("employee")!!
            assertEquals("Поддержка", team.name)
            assertEquals(listOf("employee", "u1", "u3"), team.members!!.map { it.login })
            // Only the signed-in user's subordinates, filtered by the search text.
            assertEquals(listOf("u2"), users.searchUsers("employee", "иван", 0, 10).map { it.login })

            assertTrue(users.toggleFavorite("u1"))
            assertTrue(users.isFavoriteUser("u1"))
            assertEquals(listOf("u1"), users.getFavoriteUsers())
            assertFalse(users.toggleFavorite("u1"))
            assertEquals(emptyList<String>(), users.getFavoriteUsers())
        }
    }
}
