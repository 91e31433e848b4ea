package app.ui

import app.files.model.PlatformFile
import app.holder.PayloadHolder
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The logs: older days' files are deleted at the start, and the recent ones are zipped to be sent. */
@RunWith(RobolectricTestRunner::class)
class LogArchiverTest {
    @Test
    fun oldLogsAreDeletedAndTheRecentOnesZipped() {
        val context = RuntimeEnvironment.getApplication()
        AppContext.context = context
        val logger = PayloadHolder(context)
        logger.info("signed in")
        val old = File(context.filesDir, "2001-01-01-log.txt").apply { writeText("old") }
        runBlocking {
            LogArchiver(0, logger).run()
            assertFalse(old.exists())
            val zipped = LogArchiver(1, logger).run() as PlatformFile
            assertEquals("logs.zip", zipped.name)
            ZipFile(logger.zipFile).use { zip ->
                val entries = zip.entries().toList()
                assertEquals(listOf("/" + logger.recentLogFiles().single().name), entries.map { it.name })
                assertTrue(zip.getInputStream(entries.single()).reader().readText().contains("INFO signed in"))
            }
        }
    }
}
