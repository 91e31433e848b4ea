// The rest of app.chat2.DispatchFunction, kept out of the build: all but the message queries' binders (11 to 13)
// rest on shrunk names (m6.*, j0_2, t0.ModifierExt, kotlin.jvm.internal.m) and on view models of other parts.
// Join them back into DispatchFunction.kt once they compile.
package app.chat2

import android.net.Uri

import androidx.compose.ui.unit.IntOffset
import androidx.fragment.app.j0_2

import app.db.queries.DeleteMessageQuery
import app.db.queries.FetchMessagesByChatQuery
import app.db.queries.FetchPagedMessagesQuery
import app.db.queries.GetByIdQuery
import app.db.queries.NotificationQuery
import app.db.queries.SaveMessageQuery
import app.db.queries.UpdateMessageStatusQuery
import app.navigation.types.ActionInvoker
import app.files.model.ThemeColor
import app.services.AppServiceGroupModel
import app.services.AppServiceModel
import app.ui.AppContext
import app.ui.AppViewModel
import app.ui.FilePicker
import unnamed.ServiceLocator

import com.google.android.gms.tasks.CancellationTokenSource

import java.lang.reflect.Method
import java.nio.file.Paths
import java.time.DayOfWeek
import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.internal.ExceptionsConstructorKt
import kotlinx.coroutines.tasks.TasksKt

import t0.ModifierExt

import viewmodels.pdf.PdfViewModel
import viewmodels.ppinfo.PPInfoProductViewModel
import viewmodels.services.ServicesViewModel

/**
 * One function object for many lambdas: i picks the branch and p holds that branch's captured
 * value. Casts are unchecked, so p and p0 must match what branch i expects or a ClassCastException
 * follows.
 */
class DispatchFunction<P0, R>(private val p: Any?, private val i: Int) : (P0) -> R {

    // Branch 4 wraps a month provider function
    constructor(function: (Any?) -> Any?) : this(function as kotlin.jvm.internal.m, 4)

    override fun invoke(p0: P0): R {
        when (i) {
            0 -> {
                val num = (p as Number).toInt()
                // p becomes the y offset and x is always 0; p = 12 gives IntOffset(0, 12).
                return IntOffset(0, num) as R
            }
            1 ->  {
                val collector = p as m6.f_2
                collector.e.add(p0 as String)
                return Unit as R
            }
            2 -> {
                val dtr = p as j6.a_2<*>
                val cursor = p0 as m6.a_2
                val list =ArrayList<Any?>()
                // Reads rows while d().b is true; an empty cursor yields an empty list.
                while (cursor.d().b as Boolean) {
                    val entry = (dtr.b as (m6.a_2) -> Any?).invoke(cursor)
                    list.add(entry)
                }
                return l6.c_2(list) as R
            }
            3 ->  {
                val dtr = p as bi.p_2<*>
                val cursor = p0 as m6.a_2
                // No first row yields a result holding null, not an error.
                if (!(cursor.d().b as Boolean)) {
                    return l6.c_2(null) as R
                }
                val entry = (dtr.b as (m6.a_2) -> Any?).invoke(cursor)
                // A second row is rejected, so at most one row is ever returned.
                if (cursor.d().b as Boolean) {
                    throw IllegalStateException("ResultSet returned more than 1 row for $dtr")
                }
                return l6.c_2(entry) as R
            }
            4 ->{
                // Maps p0 through the wrapped function and returns the a field of the result.
                val m1 = p as (Int) -> Any?
                val month = m1.invoke(p0 as Int) as kd.b_2
                return month.a as R
            }
            5 -> {
                val j = p as jd.j_2
                val intValue = p0 as Int
                val month = j.b()
                val value = j.c.value as DayOfWeek
                val value1 = j.d.value as kd.d_2
                val month1 = month.plusMonths(intValue.toLong())
                val date = month1.atDay(1)
                val dayOfWeek = date.getDayOfWeek()
                // Leading days before the 1st: a Wednesday 1st (ordinal 2) with Monday first
                // (ordinal 0) gives (2 - 0 + 7) % 7 = 2.
                val i1 = (dayOfWeek.ordinal - value.ordinal + 7) % 7
                // Cells used by leading days plus the month: 31 days with i1 = 2 gives 33.
                val i2 = month1.lengthOfMonth() + i1
                val i3 = i2 % 7
                // Days needed to finish the last row: 33 % 7 = 5, so 2 more.
                val i4 = if (i3 != 0) 7 - i3 else 0
                // Unless value1 is EndOfRow, pad to six full rows: (6 - 35 / 7) * 7 = 7 extra
                // days.
                val i5 = if (value1 != kd.d_2.EndOfRow) (6 - ((i2 + i4) / 7)) * 7 else 0
                // Trailing days are i5 + i4, here 9, giving 2 + 31 + 9 = 42 cells.
                val f2 = ld.b_2(month1, i1, i5 + i4)
                return f2.g as R
            }
            6 -> {
                val descriptorBuilders = p as jn.z0_2
                val builder = p0 as hn.a_2
                builder.b = emptyList()
                return Unit as R
            }
            7 -> {
                val pfl  = p as hn.g_2
                val index = p0 as Int
                // Produces "<i(index)>: <k(index).l()>".
                return (pfl.i(index) + ": " + pfl.k(index).l()) as R
            }

            8 -> {
                val serializer = p as jn.q1<*, *, *>
                val builder = p0 as hn.a_2
                // Three elements named first, second and third, each from e() of the matching
                // component.
                builder.a("first", serializer.a.e())
                builder.a("second", serializer.b.e())
                builder.a("third", serializer.c.e())
                return Unit as R
            }
            18 -> {
                val notificationQuery = p as NotificationQuery
                val sqlPreparedStatement = p0 as m6.i_2
                // Parameter indices here start at 0; the key is the only one.
                sqlPreparedStatement.bindString(0, notificationQuery.key)
                return Unit as R
            }
            19 -> {
                val notificationQuery = p as NotificationQuery
                val sqlPreparedStatement = p0 as m6.i_2
                sqlPreparedStatement.bindString(0, notificationQuery.key)
                return Unit as R
            }
            9 -> {
                val getByIdQuery = p as GetByIdQuery
                val sqlPreparedStatement = p0 as m6.i_2
                sqlPreparedStatement.bindString(0, getByIdQuery.key)
                return Unit as R
            }
            10 -> {
                val deleteMessageQuery = p as DeleteMessageQuery
                val sqlPreparedStatement = p0 as m6.i_2
                sqlPreparedStatement.bindString(0, deleteMessageQuery.messageId)
                // messageId fills two placeholders, so it is bound twice.
                sqlPreparedStatement.bindString(1, deleteMessageQuery.messageId)
                return Unit as R
            }
            14 -> {
                val getByIdQuery = p as GetByIdQuery
                val sqlPreparedStatement = p0 as m6.i_2
                sqlPreparedStatement.bindString(0, getByIdQuery.key)
                return Unit as R
            }
            15 -> {
                val getByIdQuery = p as GetByIdQuery
                val sqlPreparedStatement = p0 as m6.i_2
                sqlPreparedStatement.bindString(0, getByIdQuery.key)
                return Unit as R
            }
            16 -> {
                val saveMessageQuery = p as SaveMessageQuery
                val sqlPreparedStatement = p0 as m6.i_2
                // Twenty values in placeholder order: 0–10 are the full row, 11–14 repeat date,
                // text, status and metadata, and 15–19 repeat them with remoteId; reordering
                // shifts every value.
                sqlPreparedStatement.bindString(0, saveMessageQuery.messageId)
                sqlPreparedStatement.bindString(1, saveMessageQuery.remoteId)
                sqlPreparedStatement.bindString(2, saveMessageQuery.chatId)
                sqlPreparedStatement.a(3, saveMessageQuery.date)
                sqlPreparedStatement.bindString(4, saveMessageQuery.messageFrom)
                sqlPreparedStatement.bindString(5, saveMessageQuery.messageTo)
                sqlPreparedStatement.bindString(6, saveMessageQuery.messageText)
                sqlPreparedStatement.bindString(7, saveMessageQuery.messageType)
                sqlPreparedStatement.bindString(8, saveMessageQuery.messageStatus)
                sqlPreparedStatement.bindString(9, saveMessageQuery.messageMetadata)
                sqlPreparedStatement.bindString(10, saveMessageQuery.messageRandom)
                sqlPreparedStatement.a(11, saveMessageQuery.date)
                sqlPreparedStatement.bindString(12, saveMessageQuery.messageText)
                sqlPreparedStatement.bindString(13, saveMessageQuery.messageStatus)
                sqlPreparedStatement.bindString(14, saveMessageQuery.messageMetadata)
                sqlPreparedStatement.a(15, saveMessageQuery.date)
                sqlPreparedStatement.bindString(16, saveMessageQuery.remoteId)
                sqlPreparedStatement.bindString(17, saveMessageQuery.messageText)
                sqlPreparedStatement.bindString(18, saveMessageQuery.messageStatus)
                sqlPreparedStatement.bindString(19, saveMessageQuery.messageMetadata)
                return Unit as R
            }
            20 -> {
                val renderFun = p as kotlin.jvm.internal.n0_2
                val typeProjection = p0 as zj.z_2
                // A null a renders as "*"; ordinals 0, 1 and 2 add no prefix, "in " or "out ", and
                // any other ordinal throws j0_2.
                val name: String = typeProjection.a?.let { projection ->
                    val argName = (typeProjection.b as? kotlin.jvm.internal.n0_2)?.c(true) ?: typeProjection.b.toString()
                    return@let when (projection.ordinal) {
                        0 -> argName
                        1 -> "in $argName"
                        2 -> "out $argName"
                        else -> throw j0_2()
                    }
                } ?: "*"
                return name as R
            }
            17 -> {
                val updateMessageStatusQuery = p as UpdateMessageStatusQuery
                val sqlPreparedStatement = p0 as m6.i_2
                // Status first, then remoteId and messageId, matching placeholder order.
                sqlPreparedStatement.bindString(0, updateMessageStatusQuery.status)
                sqlPreparedStatement.bindString(1, updateMessageStatusQuery.remoteId)
                sqlPreparedStatement.bindString(2, updateMessageStatusQuery.messageId)
                return Unit as R
            }

            21 -> {
                // p0 may be null, and it is passed on as is.
                val fu = p as CompletableFuture<*>
                val err = p0 as Throwable?
                return FutureKt.a(fu, err) as R
            }
            22 -> {
                val r = p as Method
                val e = p0 as Throwable?
                return ExceptionsConstructorKt.d(r, e) as R
            }
            23 -> {
                val tokenSource = p as CancellationTokenSource
                val e0 = p0 as Throwable?
                return TasksKt.b(tokenSource, e0) as R
            }
            // Builds a viewer.html URL from the bundled pdfjs assets pointing at a path under
            // cacheDir/files.
            24 -> {
            val thisUrl = p as PdfViewModel
            val builtDir = FilePicker.ZERO
                val uri = Uri.parse(thisUrl.filePath)
                val path = ModifierExt.m(StringBuilder().append(uri.scheme).append("://").append(uri.host).append('/'), ej.u_2.S0(uri.pathSegments) as String, '/')
                val substring = qm.q_2.L0(uri.toString(), path)
                val subPath = Paths.get(AppContext.context.cacheDir.path, *arrayOf<String>(
                    "files", substring))
                val uriEnc = subPath.toFile().toURI().toString()
                // The file URI goes through uh.b_2.e(..., false) before becoming the file query
                // parameter.
                return "file:///android_asset/pdfjs/web/viewer.html?file=${uh.b_2.e(uriEnc, false)}" as R
            }

            25 -> {
            val services = p as ServicesViewModel
            val stabilityVersion = ServicesViewModel.STABILITY_VERSION
            val serviceLocator = p0 as ServiceLocator
            val servicesResp = (serviceLocator.persistentCache as AppViewModel).config
            // Null config or enabledServices gives null, not an empty list; a missing service
            // weight becomes 0.5, and each click is ActionInvoker(27, ...).
            return servicesResp?.enabledServices?.map { group ->
                AppServiceGroupModel(
                    id = group.id,
                    title = group.title,
                    services = group.services?.map { service ->
                        AppServiceModel(
                            id = service.id,
                            title = service.title,
                            description = service.description,
                            urlIcon = service.icon,
                            iconColor = ThemeColor(service.iconLightColor, service.iconDarkColor),
                            weight = service.weight ?: 0.5F,
                            isClicked = ActionInvoker(27, services, service)
                        )
                    }
                )
            } as R
        }
            26-> {
            val storeProvider = p as lb.h_2
            val editor = p0 as q3.b_2
            var heartBeatCount = 0L
            // Each Set entry keeps only today's value if present, otherwise its key is removed;
            // other entries are left untouched.
            editor.a().entries.forEach { (k, v) ->
                if (v is Set<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val key = k as q3.c_2<Set<*>>
                    @Suppress("UNCHECKED_CAST")
                    val dates = v as Set<String>
                    val today = storeProvider.b(System.currentTimeMillis())
                    if (dates.contains(today)) {
                        // get today's heartbeat if present
                        editor.d(key, setOf(today))
                        heartBeatCount++
                    } else {
                        // remove old heartbeats
                        editor.c(key)
                    }
                }
            }
            // No kept entries removes lb.h_2.c instead of storing 0.
            if (heartBeatCount == 0L) {
                editor.c(lb.h_2.c)
            } else {
                editor.d(lb.h_2.c, heartBeatCount)
            }
            // This branch always returns null.
            return null as R
        }
            27 -> {
            val handler = p as ln.t_2
                val response = p0 as kn.o_2
            handler.L(ej.u_2.d1(handler.a_5) as String, response)
            return Unit as R
        }
            28 -> {
            // Local p and p0 shadow the captured values with their cast forms.
            val p = p as PPInfoProductViewModel
            val p0 = p0 as Int
            p.mutableCounter.value = p0
            return Unit as R
        }
            else -> {
                // Any other i returns p itself, cast to fn.a_2.
                val serializer = p as fn.a_2<*>
                return serializer as R
            }
        }
    }
}
