package viewmodels.userSettings

import activities.StartCommand
import androidx.lifecycle.ViewModelProvider
import app.ui.RouteService
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Share by QR from user settings: the row opens the screen, which shows the signed-in user's card as a QR code. */
@RunWith(RobolectricTestRunner::class)
class UserShareQrTest {

    @Test
    fun theQrRowShowsTheSignedInUsersCardAsAQrCode() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        // The session's start may still move on to home: the settings are opened once it has settled.
        waitFor {
            if (RouteService.controller.currentDestination?.route != "/user-settings") StartCommand.perform(activity, "route:/user-settings")
            StartCommand.nodes(activity).any { it.config.toString().contains("Карточка профиля для коллег") }
        }
        StartCommand.perform(activity, "tap:QR-код")
        waitFor { RouteService.controller.currentDestination?.route == "/user-profile-share" }
        val model = ViewModelProvider(RouteService.controller.currentBackStackEntry!!)[UserShareQrViewModel::class.java]
        waitFor({ "qr ${model.qr.value}, requests ${StartCommand.server().requests().takeLast(5)}" }) { model.qr.value != null }
        // The screen as the start command prints it after a step (a draw of the window).
        StartCommand.show(activity, "QR-код", File("target/qr-screen.png"))
        waitFor { StartCommand.nodes(activity).any { it.config.toString().contains("QR-код визитной карточки") } }
        val image = ImageIO.read(File(model.qr.value!!.path))
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        val card = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels)))).text
        assertTrue(card, card.contains("FN:Сотрудник Демо") && card.contains("TITLE:Инженер"))
    }

    private fun waitFor(message: () -> String = { "" }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) StartCommand.idle(50)
        assertEquals(message(), true, condition())
    }
}
