/*
 * Starts and cancels image loads for drawable requests. c runs the load asynchronously on the
 * injected scope and stores the handle in TextViewDrawablesPlugin.pendingJobs under the request. a
 * removes and disposes that handle, so cancelling needs the same request key.
 */
package drawables

import android.content.res.Resources

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class DrawableImageLoader(
    private val resources: Resources,
    private val config: AboutAppLoadBlock,
    private val loadScope: q6.k_2
) : xi.f_2() {

    override fun c(request: xi.b_2) {
        // The flag goes to the target before the load starts; if it is set by the time the job
        // exists, the job is not recorded.
        val atomicBoolean = AtomicBoolean()
        val target = ih.c_2(request, atomicBoolean, resources, 12)
        val requestBuilder = i7.e_2(config.context)
        requestBuilder.c = request.a
        val targetBuilder = i7.h_2.a(requestBuilder.a())
        targetBuilder.d = target
        val imageRequest = targetBuilder.a()
        // Run the request asynchronously on the image loader's own scope
        val imageLoader = loadScope as q6.q_2
        val defaultDispatcher = imageLoader.a.c.value
        val imageJob = imageLoader.b.async(
            defaultDispatcher,
            block = q6.o_2(imageLoader, imageRequest, null, 0) as suspend CoroutineScope.() -> Any?
        )
        val job = i7.o_2(imageJob)
        if (!atomicBoolean.get()) {
            atomicBoolean.set(true)
            TextViewDrawablesPlugin.pendingJobs[request] = job
        }
    }

    override fun a(request: xi.b_2) {
        val removedJob: i7.c_2? = TextViewDrawablesPlugin.pendingJobs.remove(request)
        // A request with no stored job changes nothing.
        removedJob?.dispose()
    }

    override fun d(request: xi.b_2) = Unit
}
