package app.ui

import kotlin.time.Duration.Companion.minutes
import kotlin.time.TestTimeSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MemoryCacheServiceTest {

    @Test
    fun shortEntriesExpireAfterTwoMinutesAndInfiniteOnesShadowThem() {
        val time = TestTimeSource()
        val cache = MemoryCacheService(time)
        cache.putInLevel("a", "short", CacheLevel.Short)
        cache.putInLevel("b", "short", CacheLevel.Short)
        cache.put("b", "infinite")
        assertEquals("infinite", cache.get("b"))

        time += 2.minutes
        assertNull(cache.get("a"))
        assertEquals("infinite", cache.get("b"))
    }

    @Test
    fun loaderRunsOnlyOnMissOrRefresh() = runBlocking {
        val cache = MemoryCacheService()
        var loads = 0
        repeat(2) { cache.get("k", level = CacheLevel.Short) { ++loads } }
        assertEquals(1, loads)
        assertEquals(2, cache.get("k", refresh = true) { ++loads })
        cache.removeFromAll("k")
        assertNull(cache.get("k"))
    }
}
