package setup

import app.ui.CallerIdManager
import activities.MainActivity
import app.api.ApiClient
import app.api.ForwardingSuspendLambda
import app.core2.TypedHolder
import app.holder.PayloadHolder
import app.support.MiscHelpers
import app.ui.AppHost
import app.ui.AppViewModel
import app.ui.AuthManager
import app.ui.ClientHost
import app.ui.ContactRepository
import app.ui.DashboardViewModel
import app.ui.DeviceActionsManager
import app.ui.FavouritesRepository
import app.ui.FilePicker
import app.ui.ImsRepository
import app.ui.LinkHandler
import app.ui.MemoryCacheService
import app.statuspage.StatusPageRepository
import app.ui.AccountRepository
import app.misc.HubConnection
import app.ui.PushRepository
import app.ui.RouteService
import app.ui.ServiceDeskRepository
import app.ui.TaskService
import app.service.ServiceFactory
import io.ktor.client.engine.okhttp.OkHttp
import messaging.network.DateService
import mlkit.text.util.MlKitHelper
import runtime.state.StateHolder
import unnamed.AppInfoSupplier
import unnamed.ErrorHandler
import unnamed.TaggedHolder

/**
 * Runs first on every start of MainActivity (RefreshFcmTokenCoroutine, before the launch tasks).
 * The services are created once for the process, in MainActivity.services; a recreated activity
 * finds them already there.
 */
object ActivitySetup {

    private var prepared = false

    @JvmStatic
    fun prepare(activity: MainActivity) {
        if (prepared) return
        prepared = true
        val context = activity.applicationContext
        with(MainActivity.services) {
            // Storage and caches come first: the services below read them as they start.
            secureStorage = TypedHolder(context)
            logger = PayloadHolder(context)
            repository = TaggedHolder(context)
            memoryCache = MemoryCacheService()
            sessionStore = MiscHelpers()
            guid = MlKitHelper()
            // The date service's reads of the clock and time zone stand where it is used
            // (AppInfoSupplier, the forms' day labels); those callers only touch the slot.
            date = object : DateService {}
            eventBus = StateHolder(EVENT_BUS)
            approvalsService = StateHolder(this)
            errorHandler = ErrorHandler(this)
            ErrorHandler.instance = errorHandler
            analytics = ErrorHandler(this)
            persistentCache = ErrorHandler(this)
            environment = AppViewModel(this)
            dialog = ClientHost(this)
            navigation = RouteService(this)
            auth = AuthManager(this)
            httpClientFactory = OkHttp
            // Each argument is one selector of AppInfoSupplier, read on every request.
            api = ApiClient(
                AppInfoSupplier(this, 0),
                AppInfoSupplier(this, 5),
                AppInfoSupplier(this, 6),
                AppInfoSupplier(this, 7),
                AppInfoSupplier(this, 8),
                AppInfoSupplier(this, 9),
                AppInfoSupplier(this, 10),
                AppInfoSupplier(this, 11),
                AppInfoSupplier(this, 1),
                AppInfoSupplier(this, 2),
                AppInfoSupplier(this, 3),
                AppInfoSupplier(this, 4),
                ForwardingSuspendLambda(this),
            )
            // The permission slot is the factory-built device-actions service (its permission
            // holder); e-mail, share and clipboard go through the plain one.
            permissions = DeviceActionsManager(this, ServiceFactory(context, 0))
            essentials = DeviceActionsManager(this)
            files = FilePicker(this)
            linkHandler = LinkHandler(this)
            ims = ImsRepository(this)
            keyStore = AppHost(this)
            ppinfoService = FavouritesRepository(this)
            contacts = DashboardViewModel(this)
            userService = ContactRepository(this)
            tasks = TaskService(this)
            // The authenticator's accounts (the repository's one-time-password constructor).
            oneTimePassword = AccountRepository(this)
            // One push service answers for metrics, notifications, tracking and observability.
            metrics = PushRepository(this)
            notification = metrics
            track = metrics
            observability = metrics
            // The service desk repository answers for incidents, the service desk, duty and forms.
            incidents = ServiceDeskRepository(this)
            serviceDesk = incidents
            duty = incidents
            form = incidents
            statusPage = StatusPageRepository(this)
            callerId = CallerIdManager(this)
            veltaLix = veltalix.SmartItsmRepository(this)
            // The chat's messages and its hub (the repository's messaging constructor).
            messaging = AccountRepository(this, HubConnection(api.notificationRequest.buildUrl("/messaging/hub"), api.httpClient))
        }
    }

    /** StateHolder kind of the app's event bus. */
    private const val EVENT_BUS = 24
}
