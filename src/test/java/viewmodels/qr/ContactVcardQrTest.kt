package viewmodels.qr

import analysis.NavigationRoute
import app.ui.ContactRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ServiceLocator

// The scanner's QR rule: a shared profile's vCard leads to the colleague's card, other text is not a vCard.
@RunWith(RobolectricTestRunner::class)
class ContactVcardQrTest {
    @Test
    fun aVcardLeadsToItsColleaguesCardAndOtherTextToNone() {
        val contacts = ContactRepository(ServiceLocator())
        val card = kotlinx.coroutines.runBlocking { contacts.buildVcardQr("BEGIN:VCARD\nVERSION:3.0\nFN:Иван\nEMAIL:ivanov@example.com\nEND:VCARD") }
        assertEquals(NavigationRoute.userByIdRoute.withId("ivanov"), card?.route)
        assertEquals(null, kotlinx.coroutines.runBlocking { contacts.buildVcardQr("https://example.com") })
    }
}
