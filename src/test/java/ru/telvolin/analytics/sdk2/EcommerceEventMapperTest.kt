package ru.telvolin.analytics.sdk2

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.telvolin.analytics.sdk2.publicapi.event.Event
import ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.g4.EcommerceGA4
import ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.g4.EcommerceGA4Item
import ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.g4.EcommerceGA4Name

class EcommerceEventMapperTest {

    @Test
    fun aGa4PurchaseIsMappedToItsContractWithLongValuesCutAndReported() {
        val longName = "x".repeat(150)
        val event = Event.EcommerceGA4Event(
            EcommerceGA4Name.PURCHASE,
            EcommerceGA4(transactionId = "T-1", value = "99.5", currency = "RUB", items = listOf(EcommerceGA4Item("sku-1", longName))),
            customParameters = mapOf("source" to "cart")
        )

        val mm = EventMapper2.mapEvent(event, ShrinkerConfig(ecommerceValueLength = 100), "user-1").mmEvent

        assertEquals("purchase", mm.event)
        assertEquals("ecommerce_ga4", mm.eventType)
        assertEquals("purchase", mm.eventData["event"])
        val ecommerce = mm.eventData["ecommerce"] as Map<*, *>
        assertEquals("T-1", ecommerce["transaction_id"])
        val item = (ecommerce["items"] as List<*>).single() as Map<*, *>
        assertEquals("sku-1", item["item_id"])
        assertEquals(100, (item["item_name"] as String).length)
        assertEquals(mapOf("item_name" to 150), mm.contentObject["too_long_data_params"])
        assertEquals("cart", mm.contentObject["source"])
        assertEquals(mapOf("UserID" to "user-1"), mm.ecosystemObject)
    }
}
