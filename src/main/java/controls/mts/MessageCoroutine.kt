/*
 * Wraps a message in one of three request types picked by kind and passes it to
 * EnvelopeSender.sendResultInEnvelope, always with null as the first argument. The kind selects
 * both the wrapper class and the integer code it is built with. Every wrapper receives the
 * message, then null, then that code.
 */
package controls.mts

import app.chat.LinkSendLambda
import app.forms.PageLoadingCoroutine
import envelope.EnvelopeSender
import observability.ScenarioActionSuspend

suspend fun messageCoroutine(message: kotlin.String, kind: kotlin.Int) {
    // Kinds 0–2 and 4–7 use LinkSendLambda, kinds 3 and 15–17 use ScenarioActionSuspend, and kinds
    // 8–14 use PageLoadingCoroutine.
    when(kind){
        0 -> {
            // LinkSendLambda codes are not contiguous: kinds 0, 1, 2, 4, 5, 6 and 7 give codes 2,
            // 3, 6, 17, 18, 25 and 26.
            EnvelopeSender.sendResultInEnvelope(null, LinkSendLambda(message, null, 2))
        }
        1 -> {
            EnvelopeSender.sendResultInEnvelope(null, LinkSendLambda(message, null, 3))
        }
        2 -> {
            EnvelopeSender.sendResultInEnvelope(null, LinkSendLambda(message, null, 6))
        }
        3 -> {
            EnvelopeSender.sendResultInEnvelope(null, ScenarioActionSuspend(message, null, 1))
        }
        4 -> {
            EnvelopeSender.sendResultInEnvelope(null, LinkSendLambda(message, null, 17))
        }
        5 -> {
            EnvelopeSender.sendResultInEnvelope(null, LinkSendLambda(message, null, 18))
        }
        6 -> {
            EnvelopeSender.sendResultInEnvelope(null, LinkSendLambda(message, null, 25))
        }
        7 -> {
            EnvelopeSender.sendResultInEnvelope(null, LinkSendLambda(message, null, 26))
        }
        8 -> {
            // PageLoadingCoroutine code is kind minus 8, so kinds 8 through 14 give codes 0
            // through 6; kind 11, for example, gives code 3.
            EnvelopeSender.sendResultInEnvelope(null, PageLoadingCoroutine(message, null, 0))
        }
        9 -> {
            EnvelopeSender.sendResultInEnvelope(null, PageLoadingCoroutine(message, null, 1))
        }
        10 -> {
            EnvelopeSender.sendResultInEnvelope(null, PageLoadingCoroutine(message, null, 2))
        }
        11 -> {
            EnvelopeSender.sendResultInEnvelope(null, PageLoadingCoroutine(message, null, 3))
        }
        12 -> {
            EnvelopeSender.sendResultInEnvelope(null, PageLoadingCoroutine(message, null, 4))
        }
        13 -> {
            EnvelopeSender.sendResultInEnvelope(null, PageLoadingCoroutine(message, null, 5))
        }
        14 -> {
            EnvelopeSender.sendResultInEnvelope(null, PageLoadingCoroutine(message, null, 6))
        }
        15 -> {
            // Kinds 15, 16 and 17 give ScenarioActionSuspend codes 23, 25 and 26; kind 3 gives
            // code 1.
            EnvelopeSender.sendResultInEnvelope(null, ScenarioActionSuspend(message, null, 23))
        }
        16 -> {
            EnvelopeSender.sendResultInEnvelope(null, ScenarioActionSuspend(message, null, 25))
        }
        17 -> {
            EnvelopeSender.sendResultInEnvelope(null, ScenarioActionSuspend(message, null, 26))
        }
        else -> {
            // Any kind above 17 or below 0 lands here and gives ScenarioActionSuspend code 27.
            EnvelopeSender.sendResultInEnvelope(null, ScenarioActionSuspend(message, null, 27))
        }
    }
}
