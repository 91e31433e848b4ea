/*
 * Handles favourite updates and push-token registration, with caseIndex choosing the case and a
 * shared Ref holder carrying state between the caller and this code. Cases 0 and 1 do identical
 * work. They read the held BlueprintInfo, send its id and favourite flag to the repository, and
 * show a success message chosen by that flag. Any other index awaits the Firebase messaging token
 * and hands it to PushTokenCoroutine through Launchers.launchIo. It then replaces the holder's
 * element with Registered, so the holder no longer holds a BlueprintInfo.
 */
package app.servicedesk

import com.google.firebase.messaging.FirebaseMessaging

import servicedesk2.BlueprintInfo

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.tasks.await

import app.ui.DialogController
import app.ui.Launchers
import app.ui.NotificationRepository
import app.ui.ServiceDeskRepository

import messaging.network.MessageType

import unnamed.ServiceProvider

import v5.Registered

class FavouriteTokenCoroutine(
    val holder: Ref.ObjectRef<Any?>,
    val caseIndex: Int
) {

    // Cases 0 and 1 toggle the favourite flag of the held item; the last case registers the push token
    suspend operator fun invoke(services: ServiceProvider) {
        when (caseIndex) {
            0 -> {
                // The holder must hold a BlueprintInfo here, or the cast throws. The flag is sent
                // as held, not inverted.
                val item = holder.element as BlueprintInfo
                (services.serviceDesk as ServiceDeskRepository).setFavourite(item.id, item.favourite)
                (services.dialog as DialogController).showMessage(
                    if ((holder.element as BlueprintInfo).favourite) {
                        "Добавлено в избранное"
                    } else {
                        "Удалено из избранного"
                    },
                    MessageType.Success
                )
            }
            1 -> {
                val item = holder.element as BlueprintInfo
                (services.serviceDesk as ServiceDeskRepository).setFavourite(item.id, item.favourite)
                (services.dialog as DialogController).showMessage(
                    if ((holder.element as BlueprintInfo).favourite) {
                        "Добавлено в избранное"
                    } else {
                        "Удалено из избранного"
                    },
                    MessageType.Success
                )
            }
            else -> {
                // await suspends until the token task completes. If the task fails, it throws
                // here, so neither the launch nor the Registered mark happens.
                val token = FirebaseMessaging.getInstance().token.await()
                val repository = services.notifications as NotificationRepository
                // The repository is passed both as the launch target and into PushTokenCoroutine,
                // which is run with case index 1.
                Launchers.launchIo(repository, PushTokenCoroutine(repository, token, 1))
                holder.element = Registered()
            }
        }
    }
}
