package viewmodels.print

import activities.MainActivity
import activities.StartCommand
import app.files.model.PlatformFile
import app.payload.PhonePrintFile
import app.ui.AuthManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import unnamed.Serializers

/** The print queue from the server (computer) and the files shared into the app (phone). */
@RunWith(RobolectricTestRunner::class)
class PrintViewModelsTest {
    private fun start() {
        // A document sent to the queue from a computer.
        StartCommand.server().collection("print-jobs").run { if (isEmpty()) add(mutableMapOf<String, Any>("id" to "j1", "name" to "report.pdf")) }
        StartCommand.launchMain()
        val auth = MainActivity.services.auth as AuthManager
        runBlocking { auth.loadConfig(); auth.finishLogin("callback-code") }
    }

    @Test
    fun computerQueueComesFromTheServerAndARemovedFileLeavesTheList() {
        start()
        val model = PrintComputerViewModel()
        runBlocking { model.loadFiles(MainActivity.services) }
        assertEquals(listOf("report.pdf"), model.files.value.map { it.name })
        model.removeFileAt(0)
        assertEquals(emptyList<String>(), model.files.value.map { it.name })
    }

    @Test
    fun phoneScreenReadsTheFilesSharedForPrint() {
        start()
        val shared = listOf(PhonePrintFile(PlatformFile(2048L, "scan.pdf", "content://files/scan.pdf")))
        val model = PrintPhoneViewModel()
        runBlocking {
            MainActivity.services.persistentCache.putValue("files-for-print", shared, Serializers.formSerializer)
            model.loadFiles(MainActivity.services)
        }
        assertEquals(listOf("scan.pdf"), model.files.value.map { it.name })
    }
}
