package analysis

import org.junit.Assert.assertEquals
import org.junit.Test

class NavigationRouteTest {
    @Test
    fun pathCarriesTheIdAndTheArgumentsInOrder() {
        val route = NavigationRoute.userByIdRoute.withId("a b").withArgument(true, "edit").withArgument(null, "from")
        assertEquals("/user/a+b?edit=true&from=%00", route.toPath(true))
        assertEquals("/user/a b?edit=true&from=%00", route.toPath(false))
        // The constant itself is left as it was: its empty id replaces the placeholder.
        assertEquals("/user/", NavigationRoute.userByIdRoute.toPath(false))
    }

    @Test(expected = NotImplementedError::class)
    fun otherValueTypesAreRejected() {
        NavigationRoute.formRoute.withArgument(1.5, "x")
    }
}
