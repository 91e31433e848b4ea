/*
 * Acts as one shared holder for app-wide service objects. Most of them are declared lateinit, so
 * setup code outside this class must assign them before they are first read, and reading one that
 * is still unassigned throws UninitializedPropertyAccessException. obneVex is built lazily on
 * first access and is handed this locator, so anything it reads from here must already be set by
 * then. The default lazy mode is synchronized, so concurrent first accesses create only one
 * instance. httpClientFactory is nullable and starts as null rather than lateinit, which lets code
 * check it before using it.
 */
package unnamed

import app.api.ApiClient
import app.core2.TypedHolder
import app.holder.PayloadHolder
import app.statuspage.StatusPageRepository
import app.support.MiscHelpers
import app.ui.DashboardViewModel
import app.ui.ImsRepository
import app.ui.FavouritesRepository
import app.ui.MemoryCacheService
import app.ui.PushRepository
import app.ui.ServiceDeskRepository
import app.ui.TaskService
import io.ktor.client.engine.HttpClientEngineFactory
import java.util.function.Supplier
import messaging.network.AnalyticsHolder
import messaging.network.AppHost
import messaging.network.AuthListener
import messaging.network.BiometricPort
import messaging.network.CallerId
import messaging.network.CameraSession
import messaging.network.ContextProvider
import messaging.network.DateService
import messaging.network.Dispatcher
import messaging.network.DutyService
import messaging.network.EmailSender
import messaging.network.ExtraStore
import messaging.network.FilePickerHost
import messaging.network.FormService
import messaging.network.Disposable
import messaging.network.MessagingService
import messaging.network.Navigator
import messaging.network.ObservabilityService
import messaging.network.ServiceDeskService
import messaging.network.VeltaLixService
import messaging.network.TrackService
import messaging.network.UiMessenger
import messaging.network.UserService
import mlkit.text.util.MlKitHelper
import runtime.state.StateHolder

// Holds the services used across the app.
class ServiceLocator {
    /**
     * The declared types need not match the property names (for example, config holds a
     * BiometricPort), so check a property's type before assigning or reading it.
     */
    lateinit var config: BiometricPort
    lateinit var permissions: CameraSession
    lateinit var navigation: Navigator
    lateinit var environment: Dispatcher
    lateinit var dialog: UiMessenger
    lateinit var secureStorage: TypedHolder
    lateinit var essentials: EmailSender
    lateinit var guid: MlKitHelper
    lateinit var files: FilePickerHost
    /**
     * analytics, errorHandler and persistentCache share the ErrorHandler type but are separate
     * properties, so each needs its own assignment.
     */
    lateinit var analytics: ErrorHandler
    lateinit var logger: PayloadHolder
    lateinit var keyStore: AnalyticsHolder
    lateinit var oneTimePassword: ContextProvider
    lateinit var sessionStore: MiscHelpers
    lateinit var api: ApiClient
    lateinit var date: DateService
    lateinit var auth: AuthListener
    lateinit var errorHandler: ErrorHandler
    lateinit var notification: AppHost
    lateinit var linkHandler: ExtraStore
    lateinit var memoryCache: MemoryCacheService
    lateinit var persistentCache: ErrorHandler
    lateinit var ppinfoService: FavouritesRepository
    lateinit var userService: UserService
    lateinit var callerId: CallerId
    lateinit var approvalsService: StateHolder
    lateinit var veltaLix: VeltaLixService
    lateinit var ims: ImsRepository
    lateinit var track: TrackService
    lateinit var contacts: DashboardViewModel
    lateinit var serviceDesk: ServiceDeskService
    lateinit var duty: DutyService
    lateinit var incidents: ServiceDeskRepository
    lateinit var messaging: MessagingService
    lateinit var repository: TaggedHolder
    /**
     * approvalsService and eventBus are both StateHolder but are separate properties, so assigning
     * one leaves the other uninitialized.
     */
    lateinit var eventBus: StateHolder
    lateinit var form: FormService
    lateinit var tasks: TaskService
    lateinit var metrics: PushRepository
    lateinit var observability: ObservabilityService
    lateinit var statusPage: StatusPageRepository
    /** The routes being opened, by RouteKeys.key: the navigation puts each, its entry's view-model factory takes it. */
    private val routes = HashMap<String, analysis.NavigationRoute>()

    /**
     * Returns the live private map itself, not a copy, so any put or remove through it changes
     * what later callers see. HashMap is unsynchronized, so access from more than one thread needs
     * outside coordination.
     */
    fun routeCache(): MutableMap<String, analysis.NavigationRoute> = routes

    /** The tech blocks' cards. */
    val obneVex by lazy { app.garnerel.ObneVexRepository(this) }

    /** The HTTP engine that api's client is built on; set before api (AppInfoSupplier 0 checks it). */
    var httpClientFactory: HttpClientEngineFactory<*>? = null
    /** What AppInfoSupplier's selectors from 18 on read. */
    lateinit var provider: Supplier<Any?>
}
