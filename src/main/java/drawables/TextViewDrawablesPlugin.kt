/*
 * Connects the drawable loader to the markdown renderer. f installs DrawableImageLoader on the
 * builder, and h registers mi.a_2(10) for n_2. b rewires the text's drawable spans after the text
 * changes. The companion map is shared with DrawableImageLoader, which fills and drains it.
 */
package drawables

import android.text.SpannableStringBuilder

import gr.n_2

import java.util.HashMap

import ru.telvolin.app.R

import xi.d_2
import xi.f_2

internal class TextViewDrawablesPlugin(
    private val drawableLoader: DrawableImageLoader
) : ki.a_2() {

    override fun f(markdownBuilder: ki.c_2) {
        markdownBuilder.b = drawableLoader
    }

    override fun h(registry: ac.d_2) {
        registry.b(
            n_2::class.java,
            mi.a_2(10)
        )
    }

    override fun d(textView: fg.c_2, renderedText: SpannableStringBuilder) {
        f_2.e(textView)
    }

    override fun b(textView: fg.c_2) {
        // The text's hash is cached in a view tag, so an equal hash, including a collision between
        // different texts, skips all rewiring.
        val lastTextHashcode = textView.getTag(R.id.markwon_drawables_scheduler_last_text_hashcode) as Int?
        val currentTextHashcode = textView.text.hashCode()
        if (lastTextHashcode == null || lastTextHashcode != currentTextHashcode) {
            textView.setTag(R.id.markwon_drawables_scheduler_last_text_hashcode, currentTextHashcode)
            val spans = f_2.b(textView)
            if (spans != null && spans.isNotEmpty()) {
                // Its own tag marks the listener as added, so repeated text changes never stack
                // listeners on one view.
                if (textView.getTag(R.id.markwon_drawables_scheduler) == null) {
                    val attachListener = pi.f_2(textView, 1)
                    textView.addOnAttachStateChangeListener(attachListener)
                    textView.setTag(R.id.markwon_drawables_scheduler, attachListener)
                }
                val invalidateCallback = b9.f_2(textView, 16)
                // One callback is shared by all spans, and each gets it with its current bounds.
                for (span in spans) {
                    span.b.c(d_2(textView, invalidateCallback, span.b.bounds))
                }
            }
        }
    }

    companion object {
        /**
         * One unsynchronized map shared by every loader and plugin instance.
         */
        val pendingJobs = HashMap<xi.b_2, i7.c_2>(2)
    }
}
