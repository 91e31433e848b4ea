package app.banner

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import designkit.DateRangeComponents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.telvolin.app.R
import ru.telvolin.design.Button

/** The modal card's rules: an empty text hides its view, the buttons' kinds follow which are shown, a cancel runs the close. */
@RunWith(RobolectricTestRunner::class)
class SimpleModalCardRulesTest {

    private fun show(card: SimpleModalCardFragment): View {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        card.show(activity.supportFragmentManager, "c7.g")
        ShadowLooper.idleMainLooper()
        return card.requireView()
    }

    @Test
    fun theButtonsKindsFollowWhichAreShownAndEmptyTextsHide() {
        var view = show(SimpleModalCardFragment(titleText = "Заголовок", primaryButtonText = "Да"))
        assertEquals(View.GONE, view.requireViewById<View>(R.id.mtsModalCardText).visibility)
        assertEquals(DateRangeComponents.SECONDARY, view.requireViewById<Button>(R.id.mtsModalCardPrimaryButton).typeState)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.mtsModalCardCancelButton).visibility)

        view = show(SimpleModalCardFragment(titleText = "Заголовок", primaryButtonText = "Да", secondaryButtonText = "Позже", cancelButtonText = "Нет"))
        assertEquals(DateRangeComponents.PRIMARY, view.requireViewById<Button>(R.id.mtsModalCardPrimaryButton).typeState)
        assertEquals(DateRangeComponents.GHOST, view.requireViewById<Button>(R.id.mtsModalCardCancelButton).typeState)

        // Without a primary button the others stay hidden, whatever their texts.
        view = show(SimpleModalCardFragment(titleText = "Заголовок", secondaryButtonText = "Позже", cancelButtonText = "Нет"))
        assertEquals(View.GONE, view.requireViewById<View>(R.id.mtsModalCardSecondaryButton).visibility)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.mtsModalCardCancelButton).visibility)
    }

    @Test
    fun aCancelRunsTheCloseCallback() {
        var closed = 0
        val card = SimpleModalCardFragment(titleText = "Заголовок", primaryButtonText = "Да", onDismissCallback = { closed++ })
        show(card)
        card.requireDialog().cancel()
        ShadowLooper.idleMainLooper()
        assertEquals(1, closed)
    }
}
