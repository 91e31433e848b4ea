/*
 * Runs one of ten suspend bodies on two untyped arguments, chosen by caseIndex, and casts both
 * arguments and capturedOwner to whatever that body needs. Cases 0, 2, 7, 8 and the else branch
 * work on a view model with a ServiceLocator or a Flow collector. Cases 1 and 3 to 6 pass objects
 * of the short-named types along to sink.e. A caller must pass arguments of the types its case
 * casts to, or the casts throw ClassCastException.
 */
package app.chat

import app.forms.ListQuery
import app.data.response.FilterAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel
import viewmodels.messaging.ChatViewModel
import viewmodels.ppinfo.PPInfoViewModel
import viewmodels.servicedesk.ServiceDeskSectionViewModel
import viewmodels.servicedesk.ServiceDeskViewModel

/**
 * Suspend lambda shared by several call sites; [caseIndex] picks the body that runs and
 * [capturedOwner] is the object that body works on (case 4 has none).
 */
class ViewModelSuspendLambda(
    private val caseIndex: Int,
    private var capturedOwner: Any?
) : suspend (Any?, Any?) -> Any? {

    /**
     * Every path returns Unit except case 5, which returns a call; any caseIndex outside 0 to 8
     * runs the else branch.
     */
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val collector = first as kotlinx.coroutines.flow.FlowCollector<Boolean>
                // Emits true only when attachmentStatus for the owner equals ChatStatus.Ok; any
                // other status emits false.
                collector.emit(ChatViewModel.attachmentStatus(capturedOwner as ChatViewModel) == ChatStatus.Ok)
            }
            1 -> {
                val sink = first as ei.e_2
                val typed = second as? ch.e_2
                    ?: throw IllegalStateException("Error: HttpClientCall expected, but found $second(${second!!::class}).")
                val client = capturedOwner as bh.c_2
                val responseHandled = client.g.a(Unit, typed.e()) as rh.c_2
                // typed.c is set before typed reaches sink.e, so sink.e receives the updated
                // object.
                typed.c = responseHandled
                sink.e(typed)
            }
            2 -> {
                val serviceLocator = first as ServiceLocator
                val viewModel = capturedOwner as PPInfoViewModel
                // input.value is read once, at call time, and info is overwritten with whatever
                // load returns.
                viewModel.info.value = serviceLocator.ppInfoRepository().load(viewModel.input.value)
            }
            3 -> {
                val handler = capturedOwner as suspend (rh.c_2) -> rh.c_2?
                val responseBase = second as rh.c_2
                val sink = first as ei.e_2
                val result = handler(responseBase)
                // A null handler result means sink.e is never called.
                if (result != null) {
                    sink.e(result)
                }
            }
            4 -> {
                val sink = first as ei.e_2
                val responseBase = second as rh.c_2
                val call = responseBase.b()
                val attributes = call.attributes
                // When the attributes contain hh.q_2.a, the body returns Unit early, without
                // saving and without calling sink.e.
                if (attributes.b(hh.q_2.a)) {
                    val logger = hh.q_2.a()
                    if (logger.d()) {
                        logger.i("Skipping body saving for " + call.d().url)
                    }
                    return Unit
                }
                val savedResponse = try {
                    val logger = hh.q_2.a()
                    if (logger.d()) {
                        logger.i("Saving body for " + call.d().url)
                    }
                    (ck.r3_2.e0(call) as ch.e_2).e()
                } finally {
                    // The original body is no longer needed once it has been saved (or saving failed).
                    try {
                        // This runs whether e0 succeeded or threw; a failure here is only logged,
                        // so it cannot replace the result of e0 or its exception.
                        io.ktor.utils.io.q_2.c(responseBase.c())
                    } catch (throwable: Throwable) {
                        hh.q_2.a().f("Failed to cancel response body", throwable)
                    }
                }
                // This attribute is set only after saving succeeded, and before the saved response
                // goes to sink.e.
                attributes.f(hh.q_2.b, Unit)
                sink.e(savedResponse)
            }
            5 -> {
                val requestSender = first as ih.h_2
                val requestBuilder = second as ph.c_2
                val call = requestSender.a.a(requestBuilder) as ch.e_2
                // A call whose method is not in hh.k0_2.a is returned unchanged; only the others
                // go through hh.k0_2.a with the owner's a value.
                if (call.d().method !in hh.k0_2.a) {
                    return call
                }
                return hh.k0_2.a(requestSender, requestBuilder, call, (capturedOwner as ih.b_2).a)
            }
            6 -> {
                val transformerFn = capturedOwner as suspend (ih.j_2, rh.c_2, Any, fi.a_2) -> Any?
                val sink = first as ei.e_2
                val typedResponse = sink.c() as rh.d_2
                val responseType = typedResponse.a
                val hookBody = typedResponse.b
                // Only a body of type io.ktor.utils.io.t_2 is transformed; any other body ends the
                // case without calling sink.e.
                if (hookBody !is io.ktor.utils.io.t_2) return Unit
                val bodyCollector = ih.j_2()
                val response = (sink.a as ch.e_2).e()
                val result = transformerFn(bodyCollector, response, hookBody, responseType)
                if (result != null) {
                    // A non-null result must be an xh.b_2 or pass responseType.a.l; a null result
                    // skips both the check and sink.e.
                    if (result !is xh.b_2 && !responseType.a.l(result)) {
                        throw IllegalStateException("transformResponseBody returned $result but expected value of type $responseType")
                    }
                    sink.e(rh.d_2(responseType, result))
                }
            }
            7 -> {
                val fn = capturedOwner as ServiceDeskSectionViewModel
                ServiceDeskSectionViewModel.loadSubcategories(fn, first as ServiceLocator, second as String)
            }
            8 -> {
                val fn = capturedOwner as ServiceDeskViewModel
                ServiceDeskViewModel.searchServices(fn, first as ServiceLocator, second as String)
            }
            else -> {
                val serviceLocator = first as ServiceLocator
                val query = second as String
                val length = query.length
                // For an empty query the filters are fetched at once; for "ab" the fetch waits 300
                // ms, and cancelling the coroutine during that wait stops it from running.
                if (length > 0) {
                    delay(300L)
                }
                // A new ListQuery is built on every call, and the query text itself is not written
                // into it.
                val listQuery = ListQuery()
                listQuery.action = FilterAction.Search
                (capturedOwner as FormSearchableViewModel).fetchFilters(serviceLocator, listQuery)
            }
        }
        return Unit
    }
}
