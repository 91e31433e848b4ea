package ru.telvolin.analytics.sdk2

import analytics.receiver.AnalyticsReceiver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig

@RunWith(RobolectricTestRunner::class)
class EventStorageTest {

    private fun event(sid: String) =
        EmitterEvent(InternalEvent(mmEvent = InternalMMEvent(event = "tap"), meta = InternalMeta(session = InternalMetaSession(sid = sid))))

    @Test
    fun eventsOverTheLimitDropTheOldestIntoTheirSessionsAndTheRestGoOutAsOneBatch() = runBlocking {
        val receiver = AnalyticsReceiver.start()
        receiver.clear()
        val config = MtsAnalyticsConfig(flowId = "0b7c3b52-3c0e-4a4e-9a53-2d0f6c1f2a11").toSdkConfig()
        val storage = ServiceLocator(AppContextProvider(RuntimeEnvironment.getApplication()), config.flowId, false, SdkInitPolicy.DEFAULT, true)
        val repository = CommonEventsRepositoryImpl(storage.repository, storage.sessionDao, object : StateHolder {
            override fun stateFlow() = MutableStateFlow(config)
            override fun update(newConfig: SdkConfig) {}
        })
        listOf("old", "old", "new", "new", "new").forEach { repository.addEvent(event(it), 3) }

        assertEquals(3, repository.getCount())
        assertEquals(2, storage.sessionDao.fetchCount("old")!!.countRemoved)
        assertEquals(null, storage.sessionDao.fetchCount("new"))

        val batch = repository.getAll()
        assertEquals(listOf("new", "new", "new"), batch.map { it.event.meta.session.sid })
        assertEquals(0, repository.getAll().size)

        val body = ByteArrayHolder(MessageMapper.toListMessageRequest(batch).toByteArray())
        val response = NetworkRequests.execute(OkHttpClient(), NetworkRequests.buildProtobufRequest(body, config.metricApiUrl, config), config)
        assertEquals(200, response?.code)
        assertEquals(3, receiver.batches(config.flowId).single().messageCount)

        repository.removeByIds(batch.map { it.eventId })
        assertEquals(0, repository.getCount())
    }

    @Test
    fun aNestedMapWithNumberKeysGoesOutAsJsonText() {
        val field = MessageMapper.toMapFieldWithDepth(mapOf("cart" to mapOf(1 to "tea")), 5)
        assertEquals("{\"1\":\"tea\"}", field.mapOfValuesMap["cart"]!!.stringValue)
    }

    @Test
    fun aQuoteOrNewlineInAStringGoesOutEscaped() {
        assertEquals("{\"say \\\"hi\\\"\":\"a\\u000ab\"}", mapOf("say \"hi\"" to "a\nb").toJsonString())
    }
}
