/*
 * Packs many small UI and background actions into one zero-argument function object. The integer
 * kind picks a branch, and that branch casts the untyped owner and details to the pair of types it
 * expects before acting on them. Most branches pass owner and details to a view model method, a
 * state holder, a callback or a launched coroutine and return Unit. Kinds 13, 14, 25 and 28
 * instead return the value they compute. No state is kept between calls beyond the three
 * constructor values.
 */
package app.navigation.types

import actions.ActionCoroutine
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.calendar2.CalendarState
import calls.CallAudioChannel
import chat.ChatMessagesLoader
import app.chat.MessageAttachmentImageModel
import app.chat.MessageAttachmentLinkModel
import checkbox.CheckState
import content.models.ContentNewsModel
import content.models.ContentStoryModel
import descriptorbuilders.CameraPresence
import descriptors.Descriptor
import descriptors.DescriptorKinds
import descriptors.SerialKinds
import enums.EnumGeneratedSerialDescriptor
import enums.EnumSerializer
import pages.home.FeedbackFragment
import feedback.ViewModelCoroutine
import app.files.model.PlatformFile
import app.firefighting.FirefightingIncidentSummaryModel
import app.firefighting.FirefightingProductSummaryModel
import viewmodels.base.models.BaseFormActionModel
import app.home.HomeLoadCoroutine
import image.ImageRequest
import app.ims.models.ImsEntityModel
import app.ims.models.ImsLocationEquipmentModel
import app.ims.models.ImsLocationModel
import app.ims.models.ImsScanResultModel
import java.util.UUID
import jobs.ViewModelJob
import json.Json
import json.JsonNames
import jsonnames.addJsonNameIndex
import jsonnames.namingStrategy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.state.BackgroundLauncher
import launching.LaunchCoroutine
import app.data.response.BaseEnumType
import observability.ObservabilityProductItemModel
import ppinfo.LinkCoroutine
import ru.telvolin.design.compose.CalendarComposeView
import scopes.ScopeCoroutine
import dashboard2.SearchEntityModel
import dashboard2.SearchItem
import serialization.descriptors.HubMessageSerializer
import serialization.descriptors.SealedClassDescriptorBuilder
import definitions.api.configuration.AppService
import app.tasks.ScheduledRunnable
import viewmodels.authenticator.AuthenticatorViewModel
import viewmodels.base.FeedbackBottomSheetViewModel
import viewmodels.content.ContentNewsViewModel
import viewmodels.content.ContentStoriesViewModel
import viewmodels.home.HomeViewModel
import viewmodels.ims.ImsLocationCardViewModel
import viewmodels.ims.ImsLocationsViewModel
import viewmodels.ims.ImsScanResultsViewModel
import viewmodels.ims.ImsViewModel
import viewmodels.messaging.ChatViewModel
import viewmodels.observability.ObservabilityViewModel
import viewmodels.ppinfo.PPInfoProductViewModel
import viewmodels.servicedesk.ServiceDeskApplicationViewModel
import viewmodels.services.ServicesViewModel
import work.WorkSchedulerHelper
import work.WorkerParams

/**
 * Kind decides how owner and details are read. A pair of the wrong types is not caught at
 * construction; it throws ClassCastException only when invoke runs that branch.
 */
class ActionInvoker(
    private val kind: Int,
    private val owner: Any?,
    private val details: Any?,
) : () -> Any? {

    /**
     * Builds the back-stack trimming action (kind 0) from a holder and the entry to cut at.
     */
    constructor(owner: BackStackHolder, details: NavBackStackEntry, flag: Boolean) : this(0, owner, details)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val stack = owner as BackStackHolder
                val item = details as NavBackStackEntry
                // Keeps only the entries that come before the given one
                synchronized(stack.lock) {
                    // Reading and writing entries under stack.lock makes the read-modify-write
                    // atomic with respect to other code that holds the same lock. Example: entries
                    // [A, B, C] cut at B leave [A], and cut at A leave an empty list. If the entry
                    // is not on the stack, all three stay. With duplicates, the cut is at the
                    // first match.
                    val updatedEntries = stack.entries.value.takeWhile { entry ->
                        entry != item
                    }

                    stack.entries.value = updatedEntries
                }
            }

            1 -> {
                val tracker = owner as WorkerParams
                val itemId = details as UUID
                val database = tracker.workDatabase
                // The scheduled work runs inside one database transaction. Rescheduling starts
                // only after runInTransaction returns, so it works from the state that transaction
                // left.
                database.runInTransaction(ScheduledRunnable(16, tracker, itemId))
                WorkSchedulerHelper.rescheduleAll(tracker.context, database, tracker.configuration)
                Unit
            }
            2 -> {
                val vm = owner as FeedbackBottomSheetViewModel
                val fragment = details as FeedbackFragment

                BackgroundLauncher.launchOnIo(
                    ActionCoroutine(vm, fragment, null, 16)
                )
                Unit
            }
            3 -> {
                val vm = owner as FeedbackBottomSheetViewModel
                val itemToRemove = details as PlatformFile

                // update retries the lambda until its compare-and-set succeeds, so a concurrent
                // change is not lost. Building a new list gives the flow a new value instead of
                // mutating the one it already holds. remove drops only the first equal file, and a
                // file not in the list leaves it unchanged.
                vm.feedbackItems.update { current ->
                    current.toMutableList().apply { remove(itemToRemove) }
                }
            }
            4 -> (owner as (FirefightingProductSummaryModel) -> Unit).invoke(
                details as FirefightingProductSummaryModel
            )
            5 -> (owner as (FirefightingIncidentSummaryModel) -> Unit).invoke(
                details as FirefightingIncidentSummaryModel
            )
            6 -> {
                // Here owner carries the value and details the target state, the reverse of most
                // branches.
                val result = owner as Int
                (details as MutableIntState).intValue = result
            }
            7 -> {
                val dismissAction = owner as () -> Any?
                (details as MutableState<Boolean>).value = true
                dismissAction()
                Unit
            }
            8 -> (owner as ContentNewsViewModel).onItemClick(
                details as ContentNewsModel
            )
            9 -> (owner as ContentStoriesViewModel).onItemClick(
                details as ContentStoryModel
            )
            10 -> {
                val vm = owner as HomeViewModel
                // Only the entity's tapUrl is taken from the search result.
                val targetUrl = (details as SearchEntityModel).tapUrl
                vm.launchIo(ViewModelCoroutine(vm, null, 11))
                vm.launchIo(HomeLoadCoroutine(vm, targetUrl, null, 0))
                Unit
            }
            11 -> {
                val viewModel = owner as HomeViewModel
                val option = details as SearchItem

                viewModel.searchQuery.value = option.id
            }
            12 -> {
                val token = owner as String?
                val vm = details as AuthenticatorViewModel
                // With a null token nothing is launched, and the branch just returns Unit.
                if (token != null) vm.launchIo(ActionCoroutine(vm, token, null, 18))
                Unit
            }
            13 -> {
                val host = owner as CoroutineContext
                val coordinator = (details as CallAudioChannel)
                io.ktor.utils.io.q_2.v(
                    GlobalScope, host, 2,
                    ActionCoroutine(coordinator, null, 19)
                ).b as io.ktor.utils.io.k_2
            }
            14 -> {
                val dispatcher = owner as String
                val config = details as HubMessageSerializer
                // Builds a descriptor of the sealed kind, named by owner, with an empty descriptor
                // array and filled in by a builder over the given serializer. The built result is
                // what invoke returns.
                CameraPresence.build(
                    dispatcher, DescriptorKinds.sealed, arrayOf<Descriptor>(),
                    SealedClassDescriptorBuilder(config, 0)
                )
            }
            15 -> {
                val data = owner as CoroutineScope
                val state = details as viewmodels.base.BaseViewModel

                // The coroutine runs in the scope passed as owner, so its lifetime follows that
                // scope rather than the view model's own launcher.
                data.launch(block = ScopeCoroutine(state, null, 5))
                Unit
            }
            16 -> {
                val controller = owner as ImsLocationCardViewModel
                val target = details as ImsLocationEquipmentModel

                controller.launchIo(
                    ViewModelJob(controller, target, null, 22)
                )
                Unit
            }
            17 -> {
                val state = owner as ImsLocationsViewModel
                val destination: ImsLocationModel = details as ImsLocationModel

                // A location without items opens its tapLink, and only when one is set. A location
                // with items is passed whole to a different job, so at most one job starts.
                if (!destination.hasItems) {
                    destination.tapLink?.let { link ->
                        state.launchIo(
                            ViewModelJob(state, link, null, 23)
                        )
                    }
                } else {
                    state.launchIo(
                        ViewModelJob(state, destination, null, 24)
                    )
                }
                Unit
            }
            18 -> {
                val vm = owner as ImsScanResultsViewModel
                val previousItem = details as ImsScanResultModel

                vm.onItemClick(previousItem)
            }
            19 -> {
                val vm = owner as ImsViewModel
                val item = details as ImsEntityModel

                vm.onItemClick(item)
            }
            20 -> {
                val calendar = owner as CalendarComposeView
                val state = details as State<CalendarState>

                // Both ends of the range are read from state.value at the time of the call. The
                // listener is then told "apply_date"; a null eventsListener simply skips that
                // step.
                CalendarComposeView.notifySelection(
                    calendar,
                    state.value.from,
                    state.value.to
                )

                calendar.eventsListener?.invoke("apply_date")
                Unit
            }
            21 -> {
                val owner = owner as (CheckState) -> Unit

                // CHECKED becomes UNCHECKED and every other state becomes CHECKED, so repeated
                // taps alternate between the two.
                val value = when (details as CheckState) {
                    CheckState.CHECKED -> CheckState.UNCHECKED
                    else -> CheckState.CHECKED
                }

                owner(value)
            }
            22 -> {
                val source = owner as ImageRequest
                val item = details as MessageAttachmentImageModel

                BackgroundLauncher.launchOnIo(
                    LaunchCoroutine(source, item, null, 3)
                )
                Unit
            }
            23 -> {
                val property = owner as MessageAttachmentLinkModel
                val model = details as ChatViewModel
                val endpoint = property.url

                // A link attachment without a url starts no load.
                if (endpoint != null) {
                    model.launchIo(ChatMessagesLoader(1, endpoint, null, model))
                }
                Unit
            }
            24 -> {
                val currentStatus = owner as ServiceDeskApplicationViewModel
                val form = details as BaseFormActionModel

                currentStatus.launchIo(
                    LaunchCoroutine(currentStatus, form, null, 8)
                )
                Unit
            }
            25 -> {
                val epoch = owner as EnumSerializer
                val requestedName = details as String

                // An existing descriptor is returned as is. Otherwise one is built with the
                // requested serial name and one non-optional element per value, in the order of
                // values. For example, values A, B, C give elements 0, 1, 2 named A, B, C.
                epoch.descriptor ?: epoch.values
                    .let { allValues ->
                        EnumGeneratedSerialDescriptor(
                            serialName = requestedName,
                            elementsCount = allValues.size
                        ).apply {
                            allValues.forEach { value ->
                                addElement(value.name, isOptional = false)
                            }
                        }
                    }
            }
            26 -> (owner as ObservabilityViewModel).onItemClick(
                details as ObservabilityProductItemModel
            )
            27 -> {
                val viewModel = owner as ServicesViewModel
                val selectedService = details as AppService

                viewModel.launchOn(
                    NonCancellable,
                    LaunchCoroutine(viewModel, selectedService, null, 24)
                )
                Unit
            }
            28 -> {
                val descriptor = owner as Descriptor
                val json = details as Json

                // Insertion order is kept, so aliases appear in element order.
                val aliases = LinkedHashMap<String, Int>()
                // Lowercasing applies only to enum descriptors, and only when the Json
                // configuration decodes enums case-insensitively. In every other case, names are
                // matched as written.
                val ignoreCase = json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKinds.enumKind

                descriptor.namingStrategy(json)
                for (i in 0 until descriptor.elementsCount) {
                    // Aliases come from a single JsonNames annotation. With none, or with more
                    // than one, singleOrNull yields null and the element gets no annotation
                    // aliases.
                    val names = descriptor.getElementAnnotations(i)
                        .filterIsInstance<JsonNames>()
                        .singleOrNull()
                        ?.names()

                    // Example with ignoreCase on: element 2 named Red, annotated JsonNames("R",
                    // "rouge"), adds "r" and "rouge", then "red" for its own lowercased name, all
                    // mapped to 2.
                    names?.forEach { name ->
                        aliases.addJsonNameIndex(descriptor, if (ignoreCase) name.lowercase() else name, i)
                    }

                    (if (ignoreCase) descriptor.getElementName(i).lowercase()
                    else null)
                        ?.let { lowercaseName ->
                            aliases.addJsonNameIndex(descriptor, lowercaseName, i)
                        }
                }

                // An empty result is replaced by emptyMap(), so callers get that map instead of
                // the empty LinkedHashMap.
                aliases.ifEmpty { emptyMap() }
            }

            else -> {
                // Every kind outside 0 to 28 lands here, so an unknown kind is treated as this
                // product view model action rather than rejected.
                val vm = owner as PPInfoProductViewModel
                val selectedMessage = (details as BaseEnumType).enumValue

                vm.launchIo(
                    LinkCoroutine(vm, selectedMessage, null, 0)
                )
                Unit
            }
        }
    }
}
