package app.compose.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.balloon.BalloonState
import com.skydoves.balloon.Balloon
import kotlin.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The tooltip queue's rules: one balloon at a time; while one shows, the latest queued comes next once the shown one's
// token is released; a release matches the token by identity, and its first variant drops that token's queued balloons.
@RunWith(RobolectricTestRunner::class)
class BalloonQueueTest {
    private val shown = java.util.Collections.synchronizedList(mutableListOf<String>())

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun showsOneBalloonAtATimeLatestFirst() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry.createUnsafe(this) }
        val tokens = List(3) { SessionToken() }
        fun queue(i: Int) = runBlocking {
            val state = BalloonState(context, Balloon.Builder(context), owner)
            DelayedEnqueueRunner(BalloonStateContainer(tokens[i], state, Duration.ZERO) { shown.add("b$i") }, 0).run()
        }
        queue(0)
        waitFor { shown.size == 1 }
        queue(1)
        queue(2)
        Thread.sleep(200)
        assertEquals(listOf("b0"), shown.toList())

        TokenReleaseRunner(SessionToken(), 0).run()
        TokenReleaseRunner(tokens[0], 1).run()
        waitFor { shown.size == 2 }
        assertEquals(listOf("b0", "b2"), shown.toList())

        TokenReleaseRunner(tokens[1], 0).run()
        TokenReleaseRunner(tokens[2], 1).run()
        Thread.sleep(200)
        assertEquals(listOf("b0", "b2"), shown.toList())
        assertEquals(null, BalloonQueue.currentState)
    }
}
