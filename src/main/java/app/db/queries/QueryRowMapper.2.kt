// The rest of app.db.queries.QueryRowMapper, kept out of the build: its cases 14, 18, 19 (rows of a table whose
// row functions ChatRowFunction, NotificationRowFunctionH/I are in no file) and 21 on (serialization descriptors,
// ktor's Logging hooks and coroutine internals on shrunk names: kn, ln, hh, ch, ...). Join them back into
// QueryRowMapper.kt once they compile.
/*
 * Each QueryRowMapper holds one fixed index, and that index picks which of many single-argument
 * behaviours invoke runs. Most indexes turn the current CursorValues row into an object: they read
 * the columns in order and pass them to a row function. Others take a (String) -> Unit and call it
 * with a fixed key. DeleteMessageQuery, SaveMessageQuery and UpdateMessageStatusQuery pass indexes
 * 9, 10 and 11 to notifyQueries in this way. The remaining indexes add elements to a serial
 * descriptor, format a JSON map entry, register Ktor client plugin hooks, launch a coroutine or
 * build an animation transition. No state is kept besides the immutable index.
 */
package app.db.queries

import authenticator.AvatarLoadAction
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import app.db.CursorValues
import app.state.BackgroundLauncher
import controls.mts.MessageCoroutine
import io.ktor.client.plugins.api.ClientPluginBuilder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import serialization.DescriptorFactory

/**
 * Several single-argument functions in one class; [index] picks the body:
 * cursor row mappers, table-change emitters and a few unrelated callbacks.
 */
class QueryRowMapper(val index: Int) : (Any?) -> Any? {
    /**
     * Each branch casts value_ to the type it expects, so a value of another type throws
     * ClassCastException. Any index outside 0..28, negative ones included, falls through to the
     * animation branch at the end.
     */
    override operator fun invoke(value_: Any?): Any? {
        when(index) {
            14 -> {
                val cursor = value_ as CursorValues
                // This eleven-column layout has booleans at columns 8 and 10 and a long at column
                // 9, all required, as are the strings at 0, 1, 3 and 7. Indexes 18 and 19 read the
                // same layout.
                return ChatRowFunction.invoke(cursor.getString(0)!!,
                    cursor.getString(1)!!,
                    cursor.getString(2),
                    cursor.getString(3)!!,
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7)!!,
                    cursor.getBoolean(8)!!,
                    cursor.getLong(9)!!,
                    cursor.getBoolean(10)!!)
            }
            18 -> {
                val cursor = value_ as CursorValues
                return NotificationRowFunctionH.invoke(cursor.getString(0)!!,
                    cursor.getString(1)!!,
                    cursor.getString(2),
                    cursor.getString(3)!!,
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7)!!,
                    cursor.getBoolean(8)!!,
                    cursor.getLong(9)!!,
                    cursor.getBoolean(10)!!)
            }
            19 -> {
                val cursor = value_ as CursorValues
                return NotificationRowFunctionI.invoke(cursor.getString(0)!!,
                    cursor.getString(1)!!,
                    cursor.getString(2),
                    cursor.getString(3)!!,
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7)!!,
                    cursor.getBoolean(8)!!,
                    cursor.getLong(9)!!,
                    cursor.getBoolean(10)!!)
            }
            21 -> {
                val builder = value_ as ClassSerialDescriptorBuilder
                // Elements get their indices in the order they are added, so JsonPrimitive is
                // element 0 and JsonArray is element 4. Reordering these calls changes those
                // indices.
                builder.element("JsonPrimitive", kn.r_2(DescriptorFactory(6)))
                builder.element("JsonNull", kn.r_2(DescriptorFactory(7)))
                builder.element("JsonLiteral", kn.r_2(DescriptorFactory(8)))
                builder.element("JsonObject", kn.r_2(DescriptorFactory(9)))
                builder.element("JsonArray", kn.r_2(DescriptorFactory(10)))
                return Unit
            }
            22 -> {
                val (key, element) = value_ as Map.Entry<String, JsonElement>
                val builder = StringBuilder()
                // The key is written into the builder first by ln.h0_2.a, then ':' and the
                // element's toString are appended, giving one "key:element" piece of text per
                // entry.
                ln.h0_2.a(builder, key)
                return builder.append(':').append(element).toString()
            }
            // Indexes 23–25 only cast and delegate. The cast fails if the element or owner has
            // another type.
            23 -> return CoroutineDispatcher.Key.a(value_ as CoroutineContext.Element)
            24 -> return ExecutorCoroutineDispatcher.Key.a(value_ as CoroutineContext.Element)
            25 -> return DebugProbesImpl.a(value_ as DebugProbesImpl.CoroutineOwner<*>)
            26 -> {
                val builder = value_ as ClientPluginBuilder<*>
                val config = builder.pluginConfig as lh.o_2
                // A null logger in the config is replaced by a default built here, so every hook
                // registered below receives a non-null logger.
                var logger = config.c
                if (logger == null) {
                    logger = androidx.core.view.c_2(28, 0.toByte())
                }
                val level = config.e
                val firstList = config.a
                val secondList = config.b
                // isOkHttp is computed once. It goes to every hook and also decides whether the
                // observer plugin below is installed.
                val isOkHttp = config.d == lh.p_2.OkHttp
                val options = config.f
                // Four hooks are registered, each on its own lh.h0_2 key. firstList and the
                // builder go only to the first hook, and the later hooks take fewer of the config
                // values.
                builder.on(
                    lh.h0_2.e, lh.r_2(isOkHttp, logger,
                        firstList, secondList, level, builder, options, null))
                builder.on(
                    lh.h0_2.c, lh.s_2(isOkHttp, logger,
                        secondList, level, options, null))
                builder.on(
                    lh.h0_2.d, lh.t_2(isOkHttp, level,
                        secondList, null))
                builder.on(
                    lh.h0_2.b, lh.u_2(isOkHttp, level,
                        logger, null))
                // The observer is installed only when the engine is not OkHttp and level.c is
                // true. Its prepared config gets QueryRowMapper(27) as b and an AvatarLoadAction
                // built from level as a, and then it is installed on builder.client.
                if (!isOkHttp && level.c) {
                    val observerPlugin = mh.g_2.a
                    val prepared = (observerPlugin.b as () -> Any?).invoke()
                    val observerConfig = prepared as mh.c_2
                    observerConfig.b = QueryRowMapper(27)
                    observerConfig.a = AvatarLoadAction(level, null, 28)
                    observerPlugin.d(
                        ih.d_2(observerPlugin.d as bi.a_2, prepared, observerPlugin.c as (Any?) -> Any?),
                        builder.client)
                }
                return Unit
            }
            // Returns the negation of hh.q_2.b applied to e() of the given ch.e_2. This is the
            // predicate set as the observer config's b above.
            27 -> return !hh.q_2.b((value_ as ch.e_2).e())
            28 -> {
                val link = value_ as String
                // Does not wait for the launched coroutine. It returns Unit as soon as the link is
                // handed to BackgroundLauncher.launchOnIo.
                BackgroundLauncher.launchOnIo(MessageCoroutine(link, null, 5))
                return Unit
            }
            else -> {
                // The cast only checks the receiver type. New content fades in from alpha 0 while
                // old content fades out to alpha 0, both over 250 ms, and togetherWith runs the
                // two at the same time.
                value_ as AnimatedContentTransitionScope<*>
                return fadeIn(tween(250), 0f) togetherWith fadeOut(tween(250), 0f)
            }
        }
    }
}
