package activities

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.messaging.RemoteMessage
import firebase.MyFirebaseMessagingService
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import androidx.work.Configuration
import androidx.work.WorkManager
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import push.PushSender
import stubserver.StubServer

/**
 * The start command (build/start.sh): launches MainActivity against the stand-in server, prints what
 * the screen shows, saves a screenshot, and takes the steps given in -Dsteps, separated by ';':
 * `tap:TEXT` (`tap:TEXT#N`: the Nth showing it), `type:FIELD=VALUE`, `back`, `route:/path`, `web:TEXT` (a link on the shown web page), `wait:MS`, `restart` (the app started anew, as a new process: what locks it), `finger` (a finger on the shown biometric prompt), `token:TOKEN` (Firebase hands the app a new push token), `push:TITLE=BODY` (a push received), `critical:TITLE=BODY` (a critical one, whose service runs), `call:PHONE` (a call rings: the caller-ID lookup of its number). Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = [WebViewPageShadow::class])
class StartCommand {

    @Test
    fun start() = withoutInfiniteFrames {
        val shots = File(System.getProperty("shots.dir", "target/screens")).apply { mkdirs() }
        val server = run(System.getProperty("steps", ""), shots)
        println("server requests: ${server.requests()}")
    }

    companion object {
        /**
         * The start command's run: the app started as a new process against the stand-in server, then [steps] taken,
         * the screen printed after each (and saved to [shots], where given); the activity shown at the end is
         * `app.ui.AppContext.activity`. The server is the test's, so a `restart` (launchMain) finds it again, with what
         * was sent before, as a new process of the app finds its server.
         */
        fun run(steps: String, shots: File?): StubServer {
            val server = server()
            println("server: ${server.baseUrl()}")
            BiometricDevice.install()
            @Suppress("UNCHECKED_CAST")
            val main = Class.forName(System.getProperty("start.activity", "activities.MainActivity")) as Class<Activity>
            val started = launch(main)
            // The activity that shows now: a theme change recreates it.
            val current = { app.ui.AppContext.activity?.takeIf { main.isInstance(it) } ?: started }
            show(started, "start", shots?.let { File(it, "0-start.png") })
            steps.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEachIndexed { i, step ->
                try {
                    perform(current(), step)
                } catch (e: Throwable) {
                    println("step failed: $step: $e")
                }
                show(current(), step, shots?.let { File(it, "${i + 1}.png") })
            }
            return server
        }

        /**
         * Starts MainActivity as a new process would: the services, which the activity creates once
         * per process, are created again for this test's application.
         */
        fun launchMain(intent: android.content.Intent? = null): MainActivity = launch(MainActivity::class.java, intent) as MainActivity

        /** Starts [main] as a new process would (launchMain). */
        fun launch(main: Class<out Activity>, intent: android.content.Intent? = null): Activity {
            server()
            startWorkManager()
            setup.ActivitySetup::class.java.getDeclaredField("prepared").apply { isAccessible = true }.setBoolean(setup.ActivitySetup, false)
            // A new process holds none of the old one's permission requests (an earlier test's request, never answered,
            // stays in this JVM otherwise).
            dev.evnotra.grant.impl.GrantRequestActivity.pendingRequests.clear()
            dev.evnotra.grant.impl.GrantRequestActivity.requestResults.clear()
            // Nor FileProvider's paths, which it keeps by authority for the process: an earlier test's files dir isn't this one's.
            (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            // A new process has none of an earlier test's starts. Left alone, they stay in AppCompat's static set of
            // active activities (a later night-mode switch would recreate them, and their navigation would take the
            // shared RouteService over from this one) and as windows that a screen is read from: they are closed as
            // restart closes a start.
            (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
            starts.toList().forEach { close(it.get()) }
            windows().mapNotNull { view -> generateSequence(view.context) { (it as? android.content.ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull() }
                .distinct().filter { it.application !== RuntimeEnvironment.getApplication() }.forEach { close(it) }
            resumeComposeDispatcher()
            connectNetwork()
            return Robolectric.buildActivity(main, intent).also { starts.add(it) }.setup().get().also { idle() }
        }

        /** The starts made here, each closed by the next launchMain, as a process's end closes its activities. */
        private val starts = mutableListOf<ActivityController<out Activity>>()

        /**
         * Compose's main dispatcher is made once per JVM. A test that ends while it waits for its posted callback
         * leaves it waiting for good (Robolectric drops the looper's messages between tests), and no composition
         * of a later start would run: its flags are cleared and its queued work dispatched again.
         */
        private fun resumeComposeDispatcher() {
            val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
                AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(main, false)
            }
            main.dispatch(EmptyCoroutineContext, Runnable {})
        }

        /**
         * The app started anew, as a new process: the old start goes first, its AppCompat delegate and window too,
         * since taps and the printed screen read every window.
         */
        fun restart(activity: Activity): MainActivity {
            close(activity)
            return launchMain()
        }

        /**
         * Signs in through the stand-in's sign-in page and sets the code 1111, as the start command's example does, and
         * waits for home, where the code setup goes on: a route opened later isn't left for home then.
         */
        fun signIn(activity: Activity) {
            perform(activity, "tap:Войти")
            waitUntil("the sign-in page") { route() == "/auth" }
            perform(activity, "web:Войти")
            waitUntil("the code setup") { route() == "/secure-code-setup" }
            repeat(8) { perform(activity, "tap:1") }
            waitUntil("the code saved") { MainActivity.services.secureStorage.getString("secure-code") == "1111" }
            waitUntil("home") { route() == "/home" }
        }

        private fun route() = app.ui.RouteService.controller.currentDestination?.route

        fun waitUntil(what: String, millis: Long = 10_000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + millis
            while (!condition() && System.currentTimeMillis() < end) idle(50)
            check(condition()) { "no $what shown" }
        }

        /**
         * Closed as a process's end closes it: destroyed through its controller, so its view models' work (a late
         * navigation) and its compositions' frames (an endless animation) stop too.
         */
        private fun close(activity: Activity) {
            activity.finish()
            starts.filter { it.get() === activity }.forEach { start ->
                runCatching { start.pause().stop().destroy() }
                starts.remove(start)
            }
            runCatching { (activity as? androidx.appcompat.app.AppCompatActivity)?.delegate?.onDestroy() }
            runCatching { activity.windowManager.removeViewImmediate(activity.window.decorView) }
        }

        private var serverOwner: Any? = null

        /** The stand-in server, begun empty for each test's application (its data is kept within one test). */
        fun server(): StubServer {
            val application = RuntimeEnvironment.getApplication()
            if (serverOwner !== application) { StubServer.stop(); serverOwner = application }
            // A test outside Robolectric and the Robolectric tests each load their own StubServer class, so the running
            // one may not be the last to set the base address: it is pointed at this one.
            return StubServer.start().also { System.setProperty(StubServer.BASE_URL_PROPERTY, it.baseUrl()) }
        }

        /** The device's network reaches the internet (the app opens links only then); Robolectric's has no such capability. */
        fun connectNetwork() {
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)!!
            val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        }

        /** Robolectric runs no androidx.startup provider: WorkManager is started as the manifest's would. */
        fun startWorkManager() {
            if (!WorkManager.isInitialized()) {
                WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
            }
        }

        /**
         * A push from the stand-in sender (stubs/push), handed to the app's messaging service as Firebase would: a
         * notification with [title] and [body], encrypted to the device's push key, which the app made when it sent its
         * push token.
         */
        fun deliverPush(title: String, body: String, critical: Boolean = false) {
            val key = java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                .getCertificate("push-notification-key")?.publicKey ?: error("the device has no push key: no push token was sent")
            val json = "{\"id\":\"push-${System.nanoTime()}\",\"title\":\"$title\",\"body\":\"$body\",\"topic\":\"Общие\",\"critical\":$critical}"
            val message = RemoteMessage.Builder("app").setData(PushSender.data(key, json)).build()
            Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
        }

        /** Android runs the services that the app started (the critical-notification service), printing what each shows in the foreground. */
        fun runStartedServices() {
            val app = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
            generateSequence { app.nextStartedService }.forEach { intent ->
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<android.app.Service>
                val service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get()
                org.robolectric.Shadows.shadowOf(service).lastForegroundNotification?.let {
                    println("[foreground notification] " + it.extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
                }
            }
        }

        /**
         * Runs [block] with Compose's endless frame loops held, as Compose's own test rule holds them: a popup polls
         * its place on screen every frame, and Robolectric's clock moves on with each frame, so its main looper would
         * never be idle. The compositions that [block] starts wait there instead.
         */
        @OptIn(androidx.compose.ui.InternalComposeUiApi::class)
        fun <T> withoutInfiniteFrames(block: () -> T): T {
            val held = object : androidx.compose.ui.platform.InfiniteAnimationPolicy {
                override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = kotlinx.coroutines.awaitCancellation()
            }
            return androidx.compose.ui.platform.WindowRecomposerPolicy.withFactory(
                { root -> root.createLifecycleAwareWindowRecomposer(held) }, block)
        }

        /**
         * The main looper runs for [ms], as a device goes on for that long: while an endless animation shows (a shimmer),
         * Robolectric's choreographer moves its clock on with each frame and has a next one due, so a run until the looper
         * is idle would never end.
         */
        fun idle(ms: Long = 300) {
            val end = System.currentTimeMillis() + ms
            do {
                runMainLooper(50, end)
                // A device lays its windows out in each frame: Compose measures its content then, and what a Scaffold or a
                // lazy list holds is composed there, its effects run next. Robolectric draws no frame, so none would be.
                windows().filter { it.isAttachedToWindow }.flatMap { views(it) }.filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
                Thread.sleep(20)
            } while (System.currentTimeMillis() < end)
            runMainLooper(0, System.currentTimeMillis() + ms)
        }

        /**
         * The main looper's due tasks, then those that fall due within [clockMs] of its clock, which then stands [clockMs]
         * on (ShadowLooper's idle and idleFor), one task at a time until [end] at the most.
         */
        private fun runMainLooper(clockMs: Long, end: Long) {
            val looper = ShadowLooper.shadowMainLooper()
            val until = android.os.SystemClock.uptimeMillis() + clockMs
            while (System.currentTimeMillis() < end && (!looper.isIdle || looper.nextScheduledTaskTime.toMillis() in 1..until)) looper.runOneTask()
            android.os.SystemClock.setCurrentTimeMillis(until)
        }

        fun perform(activity: Activity, step: String) {
            val verb = step.substringBefore(':')
            val arg = step.substringAfter(':', "")
            when (verb) {
                "tap" -> {
                    // `tap:TEXT#N`: the Nth clickable that shows TEXT (a bar's icons share one description).
                    val nth = Regex("(.+)#(\\d+)").matchEntire(arg)
                    val node = if (nth != null) nodes(activity).filter { it.label().contains(nth.groupValues[1]) }
                        .mapNotNull { clickableAncestor(it) }.distinctBy { it.id }.getOrNull(nth.groupValues[2].toInt() - 1)
                    else nodes(activity).firstOrNull { it.label().contains(arg) && it.config.getOrNull(SemanticsActions.OnClick) != null }
                        ?: nodes(activity).firstOrNull { it.label().contains(arg) }?.let { clickableAncestor(it) }
                    if (node != null) node.config[SemanticsActions.OnClick].action?.invoke()
                    else tapView(rootViews(activity).flatMap { views(it) }
                        .lastOrNull { it is TextView && it.text.toString().contains(arg) } ?: error("nothing to tap shows \"$arg\""))
                }
                "type" -> {
                    val field = arg.substringBefore('='); val value = arg.substringAfter('=', "")
                    // The field's own text or one shown inside it (its placeholder) names it.
                    fun names(n: SemanticsNode): Boolean = n.label().contains(field) || n.children.any { names(it) }
                    val node = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && names(it) }
                        ?: nodes(activity).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
                    // The field is focused first, as a user's tap on it does: text set into an unfocused field that
                    // then takes focus meets a layout of the old text, and Compose's recomposer shuts down.
                    node?.config?.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()?.also { idle() }
                    if (node != null) node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
                    else (views(activity.window.decorView).firstOrNull { it is EditText } as EditText?)?.setText(value)
                        ?: error("no field \"$field\"")
                }
                "back" -> (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
                "route" -> {
                    // The controller that the app's NavHost registers with RouteService.
                    val companion = Class.forName("app.ui.RouteService").getField("Companion").get(null)
                    val controller = companion.javaClass.getMethod("getController").invoke(companion) as androidx.navigation.NavController
                    controller.navigate(arg)
                    // The path's query arguments reach the screen's model as the app's navigation hands them on
                    // (RouteService.applyRoute): in the route cache, under the key of the entry's route, before it draws.
                    val entry = controller.currentBackStackEntry!!
                    val route = analysis.NavigationRoute(entry.destination.route.toString()).withId(entry.arguments?.getString("ID").orEmpty())
                    MainActivity.services.routeCache()[routing.RouteKeys.key(route)] = io.ktor.http.parseQueryString(arg.substringAfter('?', ""))
                        .entries().fold(route) { r, (key, values) -> values.fold(r) { withKey, value -> withKey.withArgument(value, key) } }
                }
                "web" -> tapWebLink(activity, arg)
                "wait" -> idle(arg.toLongOrNull() ?: 1000)
                // The camera stand-in (stubs/lens) is pointed at a QR code or barcode drawn from the text, a label with the
                // text written on it (\n a line break), or at none.
                "camera" -> when {
                    arg == "none" -> lens.CameraFeed.frame = null
                    arg.startsWith("text=") -> lens.CameraFeed.pointAtText(arg.substringAfter('=').replace("\\n", "\n"))
                    else -> lens.CameraFeed.pointAt(arg.substringAfter('='), arg.substringBefore('=') == "qr")
                }
                "finger" -> BiometricDevice.confirm(activity as androidx.fragment.app.FragmentActivity)
                "restart" -> { restart(activity); return }
                "token" -> Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken(arg)
                "push" -> deliverPush(arg.substringBefore('='), arg.substringAfter('=', ""))
                // A call rings: its number goes to the locator's caller-ID service, and a found caller to the caller
                // window, as the call-screening service hands them on.
                "call" -> kotlinx.coroutines.runBlocking {
                    (MainActivity.services.callerId as app.ui.CallerIdManager).getCallerIdentity(arg.toLong()) { println("call: $arg $it") }
                }?.let { app.callerid.CallerIdOverlay().show(activity, it) }
                "critical" -> { deliverPush(arg.substringBefore('='), arg.substringAfter('=', ""), critical = true); idle(1000); runStartedServices() }
                else -> error("unknown step $verb")
            }
            idle()
        }

        /**
         * Robolectric's WebView loads no page: the page that the shown WebView last asked for is fetched
         * here, and its link showing TEXT is handed to the WebView's client as a tap on it would be.
         */
        private fun tapWebLink(activity: Activity, text: String) {
            // The page shows once its screen has composed and asked for it.
            fun shown() = rootViews(activity).flatMap { views(it) }.filterIsInstance<android.webkit.WebView>().lastOrNull()
                ?.takeIf { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl != null }
            waitUntil("web page", 5_000) { shown() != null }
            val web = shown()!!
            val page = java.net.URL(org.robolectric.Shadows.shadowOf(web).lastLoadedUrl).readText()
            val link = Regex("<a [^>]*href=\"([^\"]+)\"[^>]*>([^<]*)</a>").findAll(page)
                .firstOrNull { it.groupValues[2].contains(text) }?.groupValues?.get(1) ?: error("no link \"$text\" on the page")
            val request = object : android.webkit.WebResourceRequest {
                override fun getUrl() = android.net.Uri.parse(link)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            if (!web.webViewClient.shouldOverrideUrlLoading(web, request)) {
                web.loadUrl(link)
                // The device's WebView requests the page that it loads and tells its client; Robolectric's does neither.
                val answer = java.net.URL(link).openConnection() as java.net.HttpURLConnection
                println("page: ${answer.responseCode} $link")
                web.webViewClient.onPageFinished(web, link)
            }
        }

        /** A view's click; an item of a list (a dialog's choices) is clicked through its list. */
        private fun tapView(view: View) {
            val list = generateSequence(view.parent) { it.parent }.filterIsInstance<android.widget.AdapterView<*>>().firstOrNull()
                ?: return run { (generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view).performClick() }
            var item = view
            while (item.parent !== list) item = item.parent as View
            val position = list.getPositionForView(item)
            list.performItemClick(item, position, list.getItemIdAtPosition(position))
        }

        private fun clickableAncestor(node: SemanticsNode): SemanticsNode? {
            var n: SemanticsNode? = node
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
            return n ?: clickableOver(node)
        }

        /** The clickable drawn last over the node's centre (a card's click layer beside its text), as a finger's tap there reaches. */
        private fun clickableOver(node: SemanticsNode): SemanticsNode? {
            var root = node
            while (root.parent != null) root = root.parent!!
            fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
            val centre = node.boundsInRoot.center
            return walk(root).lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.contains(centre) }
        }

        /** What each part of the screen shows (its text, a field's value, an icon's description). */
        fun texts(activity: Activity): List<String> = nodes(activity).map { it.label() }.filter { it.isNotEmpty() }

        private fun SemanticsNode.label(): String =
            (config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: "") +
                (config.getOrNull(SemanticsProperties.EditableText)?.text ?: "") +
                (config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ") ?: "")

        private fun views(root: View): List<View> =
            if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

        /** The texts that the screen shows, one entry a text. */
        fun shown(activity: Activity): List<String> =
            nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

        /** The dialogs' modal card on screen (the fragment "c7.g"): the text of its view [id] (its title), else null. */
        fun dialogText(id: Int = ru.telvolin.app.R.id.mtsModalCardTitle): String? =
            app.ui.AppContext.activity?.supportFragmentManager?.findFragmentByTag("c7.g")?.takeIf { it.isResumed }?.view
                ?.findViewById<TextView>(id)?.text?.toString()

        /** Waits for the modal card, closes it as a tap outside would, and hands back its title. */
        fun takeDialog(): String? {
            var title: String? = null
            waitUntil("a dialog") { dialogText().also { title = it } != null }
            (app.ui.AppContext.activity!!.supportFragmentManager.findFragmentByTag("c7.g") as androidx.fragment.app.DialogFragment).dismiss()
            idle()
            return title
        }

        /** Waits until the screen shows [text]. */
        fun waitShown(activity: Activity, text: String) = waitUntil("\"$text\" in ${shown(activity)}") { text in shown(activity) }

        /** Compose nodes of every window the app shows (activity, dialogs, sheets). */
        fun nodes(activity: Activity): List<SemanticsNode> {
            val roots = rootViews(activity).flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
            // Robolectric lays no window out by itself: what a lazy list shows is composed when it is measured.
            roots.forEach { it.measureAndLayoutForTest() }
            fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
            return roots.flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        }

        private fun rootViews(activity: Activity): List<View> =
            (windows().ifEmpty { null } ?: listOf(activity.window.decorView)).filter { it.isAttachedToWindow }

        private fun windows(): List<View> {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val instance = global.getMethod("getInstance").invoke(null)
            @Suppress("UNCHECKED_CAST")
            return runCatching { (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList() }.getOrDefault(emptyList())
        }

        /** Prints the screen's texts, buttons and fields and saves a screenshot (where [png] is given). */
        fun show(activity: Activity, title: String, png: File?) {
            idle()
            println("=== screen after: $title ===")
            // What the app started meanwhile (the share sheet, a link); Robolectric runs no started activity itself.
            generateSequence { org.robolectric.Shadows.shadowOf(activity).nextStartedActivity }.forEach { started ->
                @Suppress("DEPRECATION") val inner = started.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT) ?: started
                @Suppress("DEPRECATION") val target = inner.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM) ?: inner.data
                println("  [started] ${started.action} ${inner.type.orEmpty()} ${target ?: ""}")
            }
            val shown = HashSet<Int>()
            fun below(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { listOf(it) + below(it) }
            for (node in nodes(activity)) {
                if (node.id in shown) continue
                val clickable = node.config.getOrNull(SemanticsActions.OnClick) != null
                val field = node.config.getOrNull(SemanticsActions.SetText) != null
                // A button or field shows the texts inside it once, on its own line.
                val inner = if (clickable || field) below(node).onEach { shown.add(it.id) }.map { it.label() }.filter { it.isNotEmpty() } else emptyList()
                val text = node.label()
                when {
                    field -> println("  [field] " + (inner + text).filter { it.isNotEmpty() }.joinToString(": "))
                    clickable -> println("  [button] " + (listOf(text) + inner).filter { it.isNotEmpty() }.joinToString(" ").ifEmpty { "(no text)" })
                    text.isNotEmpty() -> println("  $text")
                }
            }
            for (v in rootViews(activity).flatMap { views(it) }) {
                if (v is TextView && v.isShown && v.text.isNotEmpty()) println("  ${if (v is EditText) "[field] " else if (v.isClickable) "[button] " else ""}${v.text}")
            }
            val root = activity.window.decorView
            if (png != null && root.width > 0 && root.height > 0) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                // Robolectric's graphics can't draw every picture (an empty vector icon): the texts above still stand
                runCatching { root.draw(Canvas(bitmap)) }.onFailure { println("  screenshot not drawn: $it"); return }
                FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("  screenshot: ${png.absolutePath}")
            }
        }
    }
}
