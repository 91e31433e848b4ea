package unnamed

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ErrorHandlerTest {

    @Test
    fun thePersistentCacheKeepsAValueByKeyUntilANullRemovesIt() = runBlocking {
        val locator = ServiceLocator().apply { repository = TaggedHolder(RuntimeEnvironment.getApplication()) }
        val cache = ErrorHandler(locator)
        val files = ListSerializer(String.serializer())

        assertNull(cache.fetchAndDecode("files-for-print", files))
        cache.putValue("files-for-print", listOf("a.pdf", "b.pdf"), files)
        assertEquals(listOf("a.pdf", "b.pdf"), cache.fetchAndDecode("files-for-print", files))
        cache.putValue("files-for-print", null, files)
        assertNull(cache.fetchAndDecode("files-for-print", files))
    }
}
