package app.ui

import analysis.NavigationRoute
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.ServiceLocator

class LinkHandlerTest {
    private val handler = LinkHandler(ServiceLocator())

    @Test
    fun webLinksMapToTheScreensOfTheApp() = runBlocking {
        assertEquals(
            NavigationRoute.veltaLixApprovalProgressRoute.withId("INC123"),
            handler.mapUrlToDestination("https://tickets.corp.example/incidents/inc123/approval-progress/"),
        )
        // A portal link: the ticket id is read from the path, and the route kind from its template.
        assertEquals(
            NavigationRoute.veltaLixByIdRoute.withId("TAS7"),
            handler.mapUrlToDestination("https://home.corp.example/smart-itsm/TAS7"),
        )
        assertEquals(NavigationRoute.productByIdRoute.withId("42"), handler.mapUrlToDestination("https://offerings.corp.example/product/BI_42_v2"))
        // Relative links are placed on the portal host.
        assertEquals(NavigationRoute.serviceDeskRoute, handler.mapUrlToDestination("/service-desk/catalog/"))
        // A literal path wins over an earlier template that would read its segment as an id.
        assertEquals(NavigationRoute.userAbsenceCalendarRoute, handler.mapUrlToDestination("/user/absence-calendar"))
        assertEquals(NavigationRoute.imsScanResultsRoute, handler.mapUrlToDestination("/ims/scan-results"))
    }

    @Test
    fun unsupportedOrBlankLinksDoNotParse() {
        assertNull(handler.parseUrl("ftp://files.example/a"))
        assertNull(handler.parseUrl("   "))
        assertEquals(LinkHandler.HOME_HOST, handler.parseUrl("user@corp.example")?.host)
    }
}
