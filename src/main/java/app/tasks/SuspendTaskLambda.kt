/*
 * Runs one of many small suspend tasks, picked by the integer code given at construction, so one
 * class can be the coroutine body for session parameters, chat, links, approvals, observability,
 * product info, printing, camera shutdown and opening, and Compose scrolling. Each branch casts
 * the three constructor values to the types it expects and treats the invoke argument as a
 * ServiceLocator, a CoroutineScope or nothing. Several branches build other task lambdas with
 * their own codes and hand them to runners such as execute, runScoped, transact or withContext,
 * and code 11 creates instances of this class with code 10 and waits for all of them. A branch
 * returns Unit, null, or the result of the call or await it ends with.
 */
package app.tasks

import activities.MainActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import api.ApiRequest
import api.BaseUrlProvider
import approvaldata.ApprovalItem
import approvaldata.ApprovalsQuery
import auth.AuthRequest
import bottombar.BottomBarItem
import bottombar.BottomBarState
import bottombar.BottomBarSyncLambda
import camera.CameraBackend
import camera.CameraController
import camera.CameraFailure
import camera.CameraListener
import camera.CameraOpener
import camera.CloseAllRequest
import camera.FailureType
import camera.OpenCallback
import cameraapi.CameraErrorCode
import cameraapi.CameraIds
import chat.ChatInput
import common.RequestResult
import common.Routes
import config.SessionOptions
import content.ContentItem
import data.AccountRepositoryImpl
import data.ActivityHolder
import data.CacheLoader
import data.DeepLinkHandlerImpl
import data.InformationFetchLambda
import data.MessageServiceImpl
import data.ObservabilityRepositoryImpl
import data.ProductsRepositoryImpl
import data.RepositoryLauncher
import data.SyncRepositoryImpl
import app.actions.DatabaseHolder
import controls.screen.Dimens
import domain.RequestStatus
import errors.ErrorCodes
import events.EventSource
import fields.FieldState
import fieldupdates.FieldUpdateLambda
import http.ApiClient
import http.DeferredCallback
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import links.LinkUtils
import loaders.QueryLambda
import nav.ScreenDestination
import params.RequestParameters
import ppinfodata.InformationPage
import printtasks.PrintLambda
import printui.PrintJob
import printui.PrintTarget
import queries.QueryArgs
import requests.RequestBuilder
import requests.RequestUrls
import scopes.ScopeRunner
import store.KeyValueStore
import tabs.TabItem
import transactions.TransactionLambda
import unnamed.ApprovalFetchLambda
import unnamed.CameraDeviceOpener
import unnamed.NotificationExtra
import unnamed.PrintFileSerializers
import unnamed.ServiceLocator
import updates.StoreUpdateLambda
import urls.RequestMethod
import viewmodels.approvals.ApprovalDetailsViewModel
import viewmodels.approvals.ApprovalsBottomSheetViewModel
import viewmodels.authenticator.AuthenticatorViewModel
import viewmodels.messaging.ChatViewModel
import viewmodels.observability.ObservabilityIndicatorBottomSheetViewModel
import viewmodels.observability.ObservabilityProductSummaryBottomSheetViewModel
import viewmodels.ppinfo.PPInfoProductViewModel
import viewmodels.ppinfo.PPInfoViewModel
import viewmodels.print.PrintComputerViewModel
import viewmodels.print.PrintPhoneViewModel

/**
 * Suspend task chosen by [initialState]; the three values hold the inputs of that task and
 * [invoke] receives the scope or the [ServiceLocator] it runs against.
 */
class SuspendTaskLambda(private val initialState: Int, private val invokeHostLambda: Any?, private val invokeLambda: Any?, private val invokeInstanceType: Any?) : suspend (Any?) -> Any? {

    /**
     * Dispatches on initialState alone. A code paired with values of the wrong types fails with
     * ClassCastException at the first cast, and any code with no branch of its own, including
     * negative ones, falls to the else branch.
     */
    override suspend fun invoke(receiver: Any?): Any? {

        when (initialState) {
            0 -> {
                // Codes 0 and 1 both go through the controller's parameterApplier and suspend
                // until the returned deferred completes, passing its value on as the result.
                val h2 = (invokeHostLambda as SessionController).parameterApplier
                val deferred = h2.updateSessionParametersAsync(invokeLambda as Map<*,*>, invokeInstanceType as SessionOptions)
                return deferred.await()
            }
            1 -> {
                // Argument order differs from code 0: the target comes first and the map second.
                val a2 = (invokeHostLambda as SessionController).parameterApplier.updateParametersAsync(invokeInstanceType as RequestTarget, invokeLambda as Map<*,*>)
                return a2.await()
            }
            2 -> {
                val h2 = invokeInstanceType as PendingQueue

                val mutex = h2.mutex

                // Holding the queue's mutex while draining keeps other users of the same mutex
                // from touching the queue mid-clear; the finally releases it even if polling
                // throws.
                mutex.lock(null)
                try {

                    val queue = h2.pending
                    // Polls until isEmpty reports true; polled entries are discarded, and an
                    // already empty queue is left as is.
                    while (!queue.isEmpty()) {
                        queue.poll()
                    }
                }
                finally {
                    mutex.unlock(null)
                }
                return Unit
            }
            3 -> {
                val h5 = (invokeInstanceType as androidx.room.v_2)
                val h14 = h5.h
                // The array is turned into a set before it is emitted, so a name given twice
                // appears once.
                h14.emit((invokeLambda as Array<String>).toSet())
                val h7 = h5.b

                val itemAccess = h7.e

                // The values are copied to a list under the lock, and the loop below runs on that
                // copy after the lock is released.
                itemAccess.lock()

                val values = try {
                    val h1 = h7.d
                    h1.values.toList()
                }
                finally {
                    itemAccess.unlock()
                }
                for (h in values)
                    h.a.javaClass
                return Unit
            }
            4 -> {
                val h1 = invokeHostLambda as ChatViewModel
                val h2 = invokeLambda as ChatInput
                val h4 = invokeInstanceType as ContentItem

                // The work does not run here: the view model's execute receives a
                // ViewModelTaskLambda with code 4 that carries the input and the content item.
                h1.execute(block = ViewModelTaskLambda(h1, h2, h4, null, 4))
                return Unit
            }
            5 -> {
                val h1 = invokeInstanceType as ChatViewModel
                val h2 = receiver as ServiceLocator
                // The chat repository is cast to AccountRepositoryImpl, so any other
                // implementation fails the cast; the details fetched for chatId replace the view
                // model's chatDetails.
                val h3 = h2.chatRepository() as AccountRepositoryImpl
                val h4 = h1.chatId
                val h5 = h3.getChatDetails(h4)
                h1.chatDetails = h5
                return Unit
            }
            6 -> {
                val h5 = receiver as ServiceLocator
                val data: Uri? = (invokeLambda as Intent).data

                // An intent without a data URI is ignored and the branch returns Unit.
                if (data != null) {
                    val str = data.toString()

                    // Parsing and printing again gives the route that LinkUtils checks, while
                    // handleLink receives the raw string str.
                    val uri = Uri.parse(str)
                    val route = uri.toString()
                    val openCommand = LinkUtils.parseUrl(route)

                    // isDeepLinking is true when the URL does not parse or parses to something
                    // that is not an app URL, and false only for a parsed app URL.
                    val isDeepLinking = !(openCommand != null && LinkUtils.isAppUrl(openCommand, false))
                    val h1 = h5.deepLinkHandler() as DeepLinkHandlerImpl
                    // Null when the launching intent has no extras; otherwise the map holds each
                    // notification extra that the intent carries as a string.
                    val metaData = (invokeInstanceType as MainActivity).intent.extras?.let {

                        buildMap<String, String> {

                            // Keys come from each NotificationExtra's toString; getString gives
                            // null for an absent key, so missing extras are left out of the map
                            // instead of being stored as null.
                            for (h1 in NotificationExtra.all) {
                                val key = h1.toString()
                                var str: String? = it.getString(key)
                                if (str != null) {
                                    // Mutable Map
                                    put(key, str)
                                }
                            }
                        }
                    }

                    h1.handleLink(str, metaData, isDeepLinking)
                }
                return Unit
            }
            7 -> {
                val h1 = invokeLambda as Bundle?
                val h2 = receiver as ServiceLocator

                // With no bundle the preferences store is updated through StoreUpdateLambda; with
                // a bundle, navigation is applied from it instead. Either way a sync is launched
                // afterwards.
                if (h1 == null) {
                    val h3 = h2.localStorage()
                    val d = h3.settings.stores().preferences.value
                    val d_obj = (d as KeyValueStore)
                    d_obj.update(StoreUpdateLambda(15))
                }
                if (h1 != null) {
                    MainActivity.applyNavigation(h2, androidx.navigation.internal.m(3, h1))
                }
                val syncRepository = h2.syncRepository() as SyncRepositoryImpl
                // The sync repository is handed to RepositoryLauncher with LaunchTaskLambda code
                // 16, and the branch returns Unit once that call returns.
                RepositoryLauncher.launch(syncRepository, LaunchTaskLambda(syncRepository, null, 16))
                return Unit
            }
            9 -> {
                val h2 = invokeLambda as ApprovalsQuery
                val h4 = invokeHostLambda as ApprovalsBottomSheetViewModel


                // The query runs through the view model's execute with RequestTaskLambda code 12;
                // the RequestResult then gets ResultTaskLambda code 7 with the query and the given
                // ArrayList, and what onSuccess returns is this branch's result.
                val d = h4.execute(block = RequestTaskLambda(h2, null, 12)) as RequestResult

                val h1 = invokeInstanceType as ArrayList<*>

                return d.onSuccess(ResultTaskLambda(h2, h1, null, 7))
            }
            12 -> {
                val h1 = invokeInstanceType as ObservabilityIndicatorBottomSheetViewModel

                val h4 = receiver as ServiceLocator
                val h5 = h1.indicator
                val r1 = h4.observabilityRepository() as ObservabilityRepositoryImpl
                // The indicator is looked up by product, indicator, period and group codes read
                // from the view model and then written to its indicator state.
                val r = r1.getIndicator(h1.productCode, h1.indicatorCode, h1.periodCode, h1.groupCode)


                h5.value = r
                return Unit
            }
            13 -> {
                val h1 = invokeInstanceType as ObservabilityProductSummaryBottomSheetViewModel

                val h4 = receiver as ServiceLocator
                val h5 = h1.summary
                val r1 = h4.observabilityRepository() as ObservabilityRepositoryImpl

                // Only the product code selects the summary, which replaces the view model's
                // summary value.
                val d = r1.getProductSummary(h1.productCode)

                h5.value = d
                return Unit
            }
            14 -> {
                val h1 = invokeHostLambda as MutableState<ScreenDestination?>
                val h2 = invokeLambda as MutableState<BottomBarState>

                val r1 = h1.value?.route

                // Only the home, contacts and services routes map to a bottom bar item; a null
                // destination or any other route gives null.
                val h3 = when {
                    r1 == Routes.Home.route -> BottomBarItem.HOME
                    r1 == Routes.Contacts.route -> BottomBarItem.CONTACTS
                    r1 == Routes.Services.route -> BottomBarItem.SERVICES
                    else -> null
                }

                // With no mapped route the previous item is kept. Example: on the contacts route
                // with the flag false the state becomes CONTACTS and visible, while on an unmapped
                // route the old item stays and the bar is hidden.
                val ext = h3 ?: h2.value.item
                // Visibility needs both a mapped route and the third state holding false.
                val ext2 = h3 != null && !(invokeInstanceType as MutableState<Boolean>).value

                h2.value = BottomBarState(ext,ext2)
                val a_stack = ActivityHolder.mainActivity
                // Padding follows visibility, so content makes room for the bar only while it
                // shows; when no main activity is held, no padding is set.
                a_stack?.bottomBarPadding = if(h2.value.isVisible) Dimens.bottomBarHeight else 0.dp
                // The new bar state is passed on through BottomBarSyncLambda code 0, run by
                // ScopeRunner with no scope given.
                ScopeRunner.runScoped(null, BottomBarSyncLambda(h2,null,0))
                return Unit
            }

            15 -> {
                val h1 = invokeInstanceType as PPInfoProductViewModel
                val h2 = receiver as ServiceLocator

                val h3 = h1.product
                val it = h2.ppInfoRepository()
                // The product for the view model's code replaces the value of its product state.
                val f_stack = it.getProduct(h1.code)

                h3.value = f_stack
                return Unit
            }
            16 -> {
                val h1 = receiver as ServiceLocator
                val h3 = invokeLambda as String

                val abstractProductsRepository = h1.productsRepository() as ProductsRepositoryImpl
                // The id is marked Success before the request is built, so the status is set
                // whatever the request does later.
                abstractProductsRepository.setStatus(h3, RequestStatus.Success)

                val ppInfoRepository = h1.ppInfoRepository()
                val h4 = (invokeInstanceType as PPInfoProductViewModel).code

                val ppInfoService = ppInfoRepository.locator
                val h2 = ppInfoService.cache()
                // Removes the cached favourites entry, so later reads of that key cannot return
                // the copy held before this request.
                h2.remove("ppinfo-favourites")


                val group = ppInfoService.api()
                val h5 = group.ppInfo

                val builder = h5.client as ApiClient

                // The URL is the provider's base URL followed by /ppinfo/favourite, with the
                // product code added as the code parameter; for base B and code A1 the GET goes to
                // B/ppinfo/favourite with code=A1.
                val baseUrl = StringBuilder()
                val apiUrlGenerator = h5.baseUrl as BaseUrlProvider
                baseUrl.append(apiUrlGenerator.invoke())
                baseUrl.append("/ppinfo/favourite")

                val h6 = RequestBuilder()

                val get = RequestMethod.Get
                h6.applyMethod(get)
                RequestUrls.set(h6,baseUrl.toString())
                RequestParameters.append(h6,"code",h4)
                h6.method = get
                val result = ApiRequest(h6,builder)

                // The request's outcome is not inspected; the branch returns Unit once execute
                // returns.
                result.execute()
                return Unit
            }
            17 -> {
                val h1 = receiver as ServiceLocator
                val h2 = invokeInstanceType as PPInfoViewModel


                val h3 = h1.ppInfoRepository()
                val h4 = h3.locator

                val h5 = h4.cache()

                val h4_scoped = InformationFetchLambda(h3, null, 1)
                // getOrFetch uses the ppinfo-information key with InformationFetchLambda code 1 as
                // its fetch block; the result is cast to InformationPage, so a value of another
                // type fails the cast.
                val dbGet = CacheLoader.getOrFetch(h5, "ppinfo-information", block = h4_scoped)
                h2.information = dbGet as InformationPage
                return Unit
            }
            18 -> {
                val h2 = invokeHostLambda as DatabaseHolder
                val ref_conn = h2.executor

                // QueryLambda code 4, built over the query args and the optional Long, is wrapped
                // in TransactionLambda code 3 and run by the executor's transact, whose result is
                // returned unchanged.
                return ref_conn.transact(TransactionLambda(QueryLambda(invokeLambda as QueryArgs, invokeInstanceType as Long?, null, 4), null, 3))
            }
            19 -> {
                val h1 = invokeLambda as MutableState<FieldState>

                val h2 = invokeHostLambda as FieldState

                // The field update is scheduled only when both the captured field state and the
                // current one are active; otherwise nothing happens.
                if (h2.isActive && h1.value.isActive)
                    ScopeRunner.runScoped(null, FieldUpdateLambda(invokeInstanceType as String, h1, null, 0))

                return Unit
            }

            8 -> {
                val h3 = invokeInstanceType as ApprovalDetailsViewModel
                val h6 = receiver as ServiceLocator

                val flow = h3.approval

                val usrGroup = h6.approvalsRepository()
                val baseUrl = usrGroup.locator as ServiceLocator

                val baseUrl_r = baseUrl.cache()
                val usid = h3.approvalId

                // The cache key embeds the approval id, so id 42 gives approval@42 and each
                // approval is cached on its own; when nothing is cached, ApprovalFetchLambda code
                // 9 supplies it from the approvals repository.
                val dbGet = CacheLoader.getOrFetch(baseUrl_r, "approval@$usid", block = ApprovalFetchLambda(usrGroup, usid, null, 9))

                flow.value = dbGet
                return Unit
            }
            10-> {
                val deferred = CompletableDeferred(Unit)

                val h1 = invokeHostLambda as ServiceLocator
                val pNetService = h1.messageService() as MessageServiceImpl

                // The channel id goes to the message service together with DeferredCallback code
                // 4, which holds the approval list and the deferred awaited next.
                pNetService.request(invokeLambda as String, DeferredCallback(4, invokeInstanceType as List<*>, deferred))

                deferred.await()
                return Unit
            }
            11 -> {

                val h1 = invokeLambda as List<ApprovalItem>
                val h2 = receiver as CoroutineScope

                // Channel ids are gathered from the approvals, skipping null ones, and distinct
                // keeps the first of each duplicate, so ids a, null, a, b become a, b.
                val patients = buildList<String> {
                    h1.forEach {
                        it.channelId?.let(::add)
                    }
                }
                val spaces = patients.distinct()

                val h3 = invokeInstanceType as ServiceLocator
                val das = buildList<Deferred<Any?>> {
                    spaces.forEach {
                        // One async per distinct channel id starts in the given scope, each
                        // running this class with code 10, which reads nothing from its receiver;
                        // awaitAll returns every result in order or throws the first failure.
                        val await = h2.async { SuspendTaskLambda(10, h3, it, h1).invoke(this) }
                        add(await)
                    }
                }
                return das.awaitAll()
            }
            20 -> {
                val h1 = receiver as ServiceLocator
                val flow = (invokeInstanceType as PrintComputerViewModel).computers

                val computers = h1.api().print.getComputers()
                // Each computer becomes a PrintTarget made from its timestamp, its id as text, and
                // its name, or an empty string when the name is null.
                flow.value = computers.map { computer ->
                    PrintTarget(computer.timestamp, computer.id.toString(), computer.name ?: "")
                }
                return Unit
            }
            21 -> {
                val flow = (invokeInstanceType as PrintPhoneViewModel).files
                val h1 = receiver as ServiceLocator

                // Stored files are read only while the list is empty, so entries already held are
                // not replaced; when nothing is stored, the list is set to an empty list.
                if (flow.value.isEmpty()) {
                    val list = h1.localStorage().read("files-for-print", PrintFileSerializers.fileList)
                    flow.value = list ?: emptyList()
                }
                return Unit
            }
            22 -> {
                val h1 = receiver as ServiceLocator
                val print = h1.api().print
                val job = invokeLambda as PrintJob
                val file = job.file
                val target = invokeInstanceType as String
                val copies = job.copies

                // The print call runs on the IO dispatcher through PrintLambda code 4, and the
                // branch suspends until it finishes.
                withContext(Dispatchers.IO, PrintLambda(print, file, target, copies, null, 4))
                return Unit
            }
            23 -> {
                val print = (receiver as ServiceLocator).api().print
                val target = invokeLambda as String
                // Only the target ids are sent, together with the string given as the print
                // target.
                val ids = (invokeInstanceType as ArrayList<PrintTarget>).map { it.id }

                print.printFiles(ids, target)
                return Unit
            }
            24 -> {
                val backend = invokeInstanceType as CameraBackend
                // The camera list is read under the backend lock, and the loop runs outside it, so
                // waiting on each camera does not hold the lock.
                val cameras = synchronized(backend.lock) { backend.activeCameras }

                for (camera in cameras) {
                    Log.d("CXCP", "Camera2Backend#shutdownAsync: Awaiting closure from $camera")
                    val controller = camera as CameraController
                    // A camera that does not report closure is logged, and the loop moves on to
                    // the next one.
                    if (!controller.awaitClosed()) {
                        Log.w("CXCP", "Failed to await closure from $controller!")
                    }
                }
                Log.d("CXCP", "Camera2Backend#shutdownAsync: Closing all cameras (if any)")

                val queue = backend.requestQueue
                (queue.state.graph.shutdownSignal as CompletableDeferred<Unit>).complete(Unit)
                // The shutdown signal is completed before the close-all request is queued.
                val request = CloseAllRequest()
                val completion = request.completion
                // When the request can't be queued, nothing else completes it.
                if (!(queue.requestLoop.requests as Channel<Any?>).trySend(request).isSuccess) {
                    Log.e("CXCP", "Camera close all request failed!")
                    completion.complete(Unit)
                }
                // Suspends until the request's completion is completed, either by whatever takes
                // the queued request or directly above after a failed send.
                completion.await()
                return Unit
            }
            25 -> {
                val events = (invokeHostLambda as EventSource).flow as Flow<*>

                // Collects the event flow with a collector built from the string and the listener;
                // the branch returns only when collection ends.
                events.collect(androidx.room.r_2(2, invokeLambda as String, invokeInstanceType as CameraListener))
                return Unit
            }
            26 -> {
                val callback = invokeInstanceType as OpenCallback
                val cameraId = invokeLambda as String

                try {
                    val opener = (invokeHostLambda as CameraOpener).deviceOpener as CameraDeviceOpener
                    opener.open(cameraId, callback)
                    return null
                } catch (e: Exception) {
                    Log.w("CXCP", "Failed to open " + CameraIds.describe(cameraId), e)
                    val errorCode = ErrorCodes.codeOf(e)
                    if (errorCode != 0) {
                        callback.onFailure(null, CameraFailure(FailureType.CAMERA2_EXCEPTION, CameraErrorCode(errorCode), e, 2))
                    }
                    ErrorCodes.codeOf(e)
                    return null
                }
            }
            27 -> {
                val pages = invokeLambda as State<List<TabItem>>
                val index = pages.value.indexOf((invokeInstanceType as State<TabItem>).value)

                val pagerState = invokeHostLambda as PagerState
                // Scrolls only when the selected tab is in the list and not already the current
                // page; for example, index 2 with current page 0 animates over 450 ms with
                // FastOutSlowInEasing.
                if (index >= 0 && index != pagerState.currentPage) {
                    pagerState.animateScrollToPage(index, animationSpec = tween(450, easing = FastOutSlowInEasing))
                }
                return Unit
            }
            28 -> {
                val state = invokeHostLambda as LazyListState
                val items = invokeLambda as State<List<TabItem>>
                val index = items.value.indexOf((invokeInstanceType as State<TabItem>).value)

                if (index >= 0) {
                    val layoutInfo = state.layoutInfo
                    val info = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
                    // For a viewport from 0 to 1000 and an item of size 200 the offset is -400,
                    // which puts the item's start 400 px into the viewport; an item not yet laid
                    // out has no size, so the else case scrolls it to the start instead.
                    if (info != null) {
                        // Centre the visible item in the viewport.
                        state.animateScrollToItem(index, -((layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset - info.size) / 2))
                    } else {
                        state.animateScrollToItem(index)
                    }
                }
                return Unit
            }
            else -> {
                // Every code without a branch of its own ends here: the account repository
                // confirms the request's code, and the authenticator view model refreshes after
                // that.
                val h1 = receiver as ServiceLocator

                val account = h1.accountRepository() as AccountRepositoryImpl
                account.confirm((invokeLambda as AuthRequest).code)

                (invokeInstanceType as AuthenticatorViewModel).refresh()
                return Unit
            }
        }
    }
}
