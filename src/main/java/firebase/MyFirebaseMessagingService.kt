package firebase

import activities.MainActivity
import app.obnevex.PushReceiveTask
import app.ui.PushRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The app's messaging service (registered in the manifest): Firebase hands it each push the
 * device receives, which AppViewModel's push task opens, keeps and shows, and each new push token,
 * which is kept and sent to the server.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        PushReceiveTask(MainActivity.services.environment, message).run()
    }

    override fun onNewToken(token: String) {
        val services = MainActivity.services
        services.secureStorage.setString("push-token", token)
        val repository = services.notification as PushRepository
        repository.launchOn { repository.runInScope(null) { repository.registerPushToken() } }
    }
}
