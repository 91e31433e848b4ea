package runtime.state

import events.MessageEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class StateHolderTest {

    @Test
    fun theEventBusHandsEachEventToItsSubscriberInOrder() = runBlocking {
        val eventBus = StateHolder(24)
        // With no subscriber the event is dropped and emitValue returns at once.
        eventBus.emitValue(MessageEvent("lost"))
        val received = async(start = CoroutineStart.UNDISPATCHED) { eventBus.events.take(2).toList() }
        eventBus.emitValue(MessageEvent("first"))
        eventBus.emitValue(MessageEvent("second"))
        assertEquals(listOf(MessageEvent("first"), MessageEvent("second")), received.await())
    }
}
