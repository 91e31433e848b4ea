/*
 * Reports and requests Android runtime permissions for each AppGrant value, turning platform
 * checks into GrantStatus values. lookupGrant reads the current platform state and uses the SDK
 * level and PermissionPrefs.wasRequested to tell a grant never asked for from one that was
 * refused. request serializes calls per grant. requestGrant then checks the status, launches
 * GrantRequestActivity with the list from permissionsFor, and suspends on a CompletableDeferred
 * kept under a generated request id in that activity's shared maps. Afterwards it records the
 * outcome in the preferences and drops the cached status, so the next lookup reads the platform
 * again.
 */
package app.permission

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.ui.PermissionPrefs
import grant.AppGrant
import grant.Grant
import grant.GrantStatus
import dev.evnotra.grant.impl.GrantRequestActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

class PermissionManager(private val context: Context, private val prefs: PermissionPrefs) {

	// ────────────────────────────────────────────────────────────────────────
	// PERMISSION CHECKING
	// ────────────────────────────────────────────────────────────────────────

	private val mutex = kotlinx.coroutines.sync.Mutex()
	/**
	 * One lock per grant name, created on first use by mutexFor; entries are only added, so a
	 * grant keeps the same lock for the life of this manager.
	 */
	private val keyMutexes = ConcurrentHashMap<String, kotlinx.coroutines.sync.Mutex>()

	/**
	 * The lock is created under the shared mutex, so two callers asking for the same new key get
	 * one Mutex. The shared lock is released before the caller locks the returned one, which lets
	 * requestGrant take the shared lock again inside it.
	 */
	private suspend fun mutexFor(key: String): kotlinx.coroutines.sync.Mutex =
		mutex.withLock { keyMutexes.getOrPut(key, { kotlinx.coroutines.sync.Mutex() }) }
	/**
	 * Maps a grant name to the last computed status and the epoch-millisecond time it was stored;
	 * written at the end of lookupGrant and removed before and after each request.
	 */
	val statusCache = ConcurrentHashMap<String, Pair<GrantStatus, Long>>()

	/**
	 * Status and time of the last notification-settings query; used only below Android 13, where
	 * it is reused for 5000 ms.
	 */
	private var lastNotificationCheck: Pair<GrantStatus, Long>? = null

	suspend fun lookupGrant(grant: Grant): GrantStatus {
		val g = grant as AppGrant
		mutex.withLock {
			// The cached entry is only read here; a fresh check always follows
			statusCache[g.name]?.let { (status, t) ->
				if (System.currentTimeMillis() - t < 1000) status else null
			}
		}

		// Grants whose state is not a plain runtime permission are resolved here; null means
		// continue to the permission checks below.
		val fastStatus: GrantStatus? = when (g) {
			// Below Android 12 exact alarms count as granted. From 12 on, a refusal after a
			// recorded request is reported as DENIED_ALWAYS, not DENIED.
			AppGrant.EXACT_ALARM -> {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					val am = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
					if (am?.canScheduleExactAlarms() == true) GrantStatus.GRANTED else
						if (prefs.wasRequested(g)) GrantStatus.DENIED_ALWAYS else GrantStatus.NOT_DETERMINED
				} else GrantStatus.GRANTED
			}
			// From Android 13 notifications are the POST_NOTIFICATIONS runtime permission and take
			// the general path; before that, the app's notification setting decides.
			AppGrant.NOTIFICATIONS -> {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					null // fall through to system permission check
				} else {
					// Example: a check at t=10000 answers every call until t=14999; at t=15000 the
					// setting is read again and the timestamp replaced.
					val cached = lastNotificationCheck
					if (cached != null && System.currentTimeMillis() - cached.second < 5_000) {
						cached.first
					} else {
						val s: GrantStatus = if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
							GrantStatus.GRANTED
						} else {
							if (prefs.wasRequested(g)) GrantStatus.DENIED_ALWAYS else GrantStatus.NOT_DETERMINED
						}
						lastNotificationCheck = Pair(s, System.currentTimeMillis())
						s
					}
				}
			}
			else -> null
		}

		// From Android 11 background location is judged separately. BACKGROUND_LOCATION held gives
		// GRANTED even if the foreground checks fail. Fine plus coarse without background gives
		// PARTIAL_GRANTED. Otherwise the result is DENIED or NOT_DETERMINED, never DENIED_ALWAYS.
		val status = fastStatus ?: if (g == AppGrant.LOCATION_ALWAYS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			val fineGranted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).all {
				ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
			}
			val bgGranted = ContextCompat.checkSelfPermission(
				context, Manifest.permission.ACCESS_BACKGROUND_LOCATION
			) == PackageManager.PERMISSION_GRANTED

			if (bgGranted) GrantStatus.GRANTED
			else if (fineGranted) GrantStatus.PARTIAL_GRANTED
			else {
				if (prefs.wasRequested(g)) GrantStatus.DENIED else GrantStatus.NOT_DETERMINED
			}
		} else {
			// Every permission from permissionsFor must be held. An empty list counts as granted;
			// BLUETOOTH_ADVERTISE below Android 12 is one such case.
			val perms = permissionsFor(g)

			if (perms.isEmpty()) GrantStatus.GRANTED
			else {
				// Only the first missing permission is looked for; finding any one rules out
				// GRANTED.
				val denied = perms.firstOrNull {
					ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
				}

				// Example on Android 14: the user allowed only selected photos for GALLERY, so
				// READ_MEDIA_IMAGES is denied but READ_MEDIA_VISUAL_USER_SELECTED is held, which
				// gives PARTIAL_GRANTED. STORAGE shares GALLERY's list but is not part of this
				// test.
				if (denied == null) GrantStatus.GRANTED
				else if ((g == AppGrant.GALLERY || g == AppGrant.GALLERY_IMAGES_ONLY || g == AppGrant.GALLERY_VIDEO_ONLY) &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
					ContextCompat.checkSelfPermission(
						context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
					) == PackageManager.PERMISSION_GRANTED
				) GrantStatus.PARTIAL_GRANTED
				else if (prefs.wasRequested(g)) {
					GrantStatus.DENIED
				} else GrantStatus.NOT_DETERMINED
			}
		}

		// The fresh result replaces any cached entry and is stamped with the current time.
		mutex.withLock { statusCache[g.name] = status to System.currentTimeMillis() }
		return status
	}

	// ────────────────────────────────────────────────────────────────────────
	// REQUEST PIPELINE
	// ────────────────────────────────────────────────────────────────────────

	/** Runs [requestGrant] while holding the per-grant lock, so requests for one grant never overlap. */
	suspend fun request(grant: Grant): GrantStatus =
		mutexFor((grant as AppGrant).name).withLock { requestGrant(grant) }

	suspend fun requestGrant(grant: Grant): GrantStatus {
		val g = grant as AppGrant
		val key = g.name

		// Dropping the cached status first keeps the early-return decision below on current
		// platform state.
		mutex.withLock { statusCache.remove(key) }

		val current = lookupGrant(g)
		// Partial access also returns without showing a prompt, except location-always, which goes on to ask for background.
		if (current == GrantStatus.GRANTED || (current == GrantStatus.PARTIAL_GRANTED && g != AppGrant.LOCATION_ALWAYS)) return current

		// For location-always this list depends on what is already held, so a call made after
		// foreground access is granted asks only for background.
		val toRequest = permissionsFor(g)
		if (toRequest.isEmpty()) return GrantStatus.GRANTED

		// Ids come from a shared counter, so concurrent requests for different grants get distinct
		// map keys. The deferred is registered before the activity is launched with this id.
		val requestId = GrantRequestActivity.requestCounter.incrementAndGet().toString()
		GrantRequestActivity.pendingRequests[requestId] = CompletableDeferred<RequestResult>()
		GrantRequestActivity.requestResults[requestId] = System.currentTimeMillis()

		// Clean up orphaned entries older than 2 minutes
		val cutoff = System.currentTimeMillis() - 120_000
		// The sweep completes any wait older than 120 s with ERROR, so its caller resumes; the
		// entry created just above is never stale here. Example: an entry stamped at t=0 is
		// cleared by any request starting after t=120000.
		val stale = GrantRequestActivity.requestResults.filter { it.value < cutoff }
		stale.keys.forEach { id ->
			GrantRequestActivity.pendingRequests[id]?.complete(RequestResult.ERROR)
			GrantRequestActivity.pendingRequests.remove(id)
			GrantRequestActivity.requestResults.remove(id)
		}

		// The activity receives the permission names as a String array, along with the id that
		// ties its answer to this request.
		val intent = Intent(context, GrantRequestActivity::class.java).apply {
			putExtra("grants", toRequest.toTypedArray())
			putExtra("request_id", requestId)
			// NEW_TASK lets the activity start from a non-Activity context such as the application
			// context.
			addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
		}
		context.startActivity(intent)

		// If the entry is already gone, no result can arrive, so the call returns DENIED without
		// writing any preferences.
		val deferred = GrantRequestActivity.pendingRequests[requestId] ?: return GrantStatus.DENIED

		// A timeout after 60 seconds, or any other exception except cancellation, becomes ERROR and so DENIED. Both
		// maps are cleared whether the wait succeeded or failed.
		val result = try {
			kotlinx.coroutines.withTimeout(60_000L) {
				deferred.await()
			}
		} catch (e: kotlinx.coroutines.TimeoutCancellationException) {
			RequestResult.ERROR
		} catch (e: kotlinx.coroutines.CancellationException) {
			throw e
		} catch (e: Exception) {
			RequestResult.ERROR
		} finally {
			GrantRequestActivity.pendingRequests.remove(requestId)
			GrantRequestActivity.requestResults.remove(requestId)
		}

		// ERROR and any other result map to DENIED, so DENIED_ALWAYS comes only from an explicit
		// answer by the activity.
		val post = when (result) {
			RequestResult.GRANTED -> GrantStatus.GRANTED
			RequestResult.DENIED -> GrantStatus.DENIED
			RequestResult.DENIED_ALWAYS -> GrantStatus.DENIED_ALWAYS
			else -> GrantStatus.DENIED
		}

		// Success clears the per-grant markers. Any other outcome sets requested_<name> to true
		// and stores the current time under timestamp_<name>.
		prefs.preferences.edit().apply {
			if (post == GrantStatus.GRANTED) {
				remove("requested_${g.name}"); remove("timestamp_${g.name}")
			} else {
				putBoolean("requested_${g.name}", true); putLong("timestamp_${g.name}", System.currentTimeMillis())
			}
			apply()
		}

		// Cleared again, so the next lookupGrant reads the state the prompt left behind.
		mutex.withLock { statusCache.remove(key) }
		return post
	}

	// ────────────────────────────────────────────────────────────────────────
	// HELPERS
	// ────────────────────────────────────────────────────────────────────────

	/**
	 * Maps a grant to the Android permissions it needs on the running SDK level.
	 */
	private fun permissionsFor(grant: AppGrant): List<String> = when (grant) {
		AppGrant.NOTIFICATIONS -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			listOf(Manifest.permission.POST_NOTIFICATIONS) else emptyList()
		AppGrant.EXACT_ALARM -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
			listOf(Manifest.permission.SCHEDULE_EXACT_ALARM) else emptyList()
		AppGrant.CAMERA     -> listOf(Manifest.permission.CAMERA)
		// GALLERY and STORAGE get the same list; from Android 14 it adds
		// READ_MEDIA_VISUAL_USER_SELECTED.
		AppGrant.GALLERY, AppGrant.STORAGE -> when {
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> listOf(
				Manifest.permission.READ_MEDIA_IMAGES,
				Manifest.permission.READ_MEDIA_VIDEO,
				Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
			)
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
			else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
		}
		AppGrant.GALLERY_IMAGES_ONLY -> when {
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> listOf(
				Manifest.permission.READ_MEDIA_IMAGES,
				Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
			)
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> listOf(Manifest.permission.READ_MEDIA_IMAGES)
			else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
		}
		AppGrant.GALLERY_VIDEO_ONLY -> {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(Manifest.permission.READ_MEDIA_VIDEO)
			else listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
		}
		AppGrant.LOCATION -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
			listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
		else
			listOf(Manifest.permission.ACCESS_FINE_LOCATION)
		// Below Android 12 this grant asks for fine location instead of the Bluetooth scan and
		// connect permissions.
		AppGrant.BLUETOOTH  -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
			listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
		else
			listOf(Manifest.permission.ACCESS_FINE_LOCATION)
		AppGrant.BLUETOOTH_ADVERTISE -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
			listOf(Manifest.permission.BLUETOOTH_ADVERTISE) else emptyList()
		AppGrant.MICROPHONE  -> listOf(Manifest.permission.RECORD_AUDIO)
		// On Android 11 and later this works in two stages. While fine or coarse is missing, both
		// foreground permissions are requested; once both are held, only background is requested.
		// Below 11, fine and background are asked for together.
		AppGrant.LOCATION_ALWAYS -> {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				val fineGranted = listOf(
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION
				).all {
					ContextCompat.checkSelfPermission(context, it) ==
						PackageManager.PERMISSION_GRANTED
				}
				if (!fineGranted) listOf(
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION
				) else listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
			} else listOf(
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_BACKGROUND_LOCATION
			)
		}
		AppGrant.CONTACTS    -> listOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
		AppGrant.CONTACTS_READ -> listOf(Manifest.permission.READ_CONTACTS)
		AppGrant.CALENDAR    -> listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
		AppGrant.CALENDAR_READ -> listOf(Manifest.permission.READ_CALENDAR)
		AppGrant.ACTIVITY_RECOGNITION -> listOf(Manifest.permission.ACTIVITY_RECOGNITION)
	}

}
