package pages.forms

import activities.StartCommand
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A form's draft from the started app: what is typed into the vacation form's "Тема" is kept when the form is left,
// and the form opened again shows it (an item's value comes from the draft first).
@RunWith(RobolectricTestRunner::class)
class FormDraftTest {
    @Test
    fun aTypedItemIsKeptWhenTheFormIsOpenedAgain() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        listOf("wait:1500", "route:/form/%2Fforms%2Fvacation").forEach { StartCommand.perform(activity, it) }
        StartCommand.waitShown(activity, "Вид отпуска")
        listOf("type:Тема=Отпуск летом", "back", "route:/form/%2Fforms%2Fvacation").forEach { StartCommand.perform(activity, it) }
        StartCommand.waitShown(activity, "Вид отпуска")
        StartCommand.waitUntil("the topic kept") { StartCommand.texts(activity).any { "Отпуск летом" in it } }
    }
}
