package controls.mts.user

import activities.StartCommand
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.tasks2.DesignSystemWithSelectionColors
import app.ui.actions.UserRowViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

// The user row in the app's design system: the name in the asked format, the job beside it.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MTSUserViewTest {
    @Test
    fun showsTheNameInTheAskedFormatAndTheJob() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val user = UserRowViewModel(login = "ipetrov", job = "Инженер", firstName = "Иван", lastName = "Петров", middleName = "Сергеевич")
        activity.setContent {
            DesignSystemWithSelectionColors {
                MTSUserView(user, Modifier, showImage = false, crossfade = false, nameFormat = NameFormat.LastNameAndFirstName)
            }
        }
        StartCommand.idle()
        val texts = StartCommand.nodes(activity).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }
        assertTrue(texts.toString(), "Петров Иван" in texts && "Инженер" in texts)
    }
}
