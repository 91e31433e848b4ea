package app.api

import activities.StartCommand
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import stubserver.StubServer

/** The print queue through ApiClient2 against the stand-in server. */
class ApiClient2PrintTest {
    private lateinit var server: StubServer
    private lateinit var http: HttpClient

    @Before
    fun setUp() {
        server = StartCommand.server()
        server.collection("print-jobs").clear()
        listOf("j1" to "report.pdf", "j2" to "photo.png", "j3" to "plan.pdf").forEach { (id, name) ->
            server.collection("print-jobs").add(linkedMapOf("id" to id, "name" to name))
        }
        http = HttpClient(OkHttp) { install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) } }
    }

    @After
    fun tearDown() {
        http.close()
    }

    @Test
    fun startingJobsSendsEveryIdAndTakesThemOutOfTheQueue() = runBlocking {
        val api = ApiClient2(http)

        assertEquals(listOf("report.pdf", "photo.png", "plan.pdf"), api.getPrintJobs().map { it.name })

        val started = api.submitPrintJob(arrayListOf("j1", "j3"), "Floor 2")

        assertEquals("Floor 2", started.printerName)
        assertEquals(listOf("j1", "j3"), started.jobIds)
        assertEquals(listOf("j2"), api.getPrintJobs().map { it.id })
    }
}
