/*
 * Shortens a TextView's text to a line limit by measuring it with a StaticLayout and rewriting it
 * with a trailing ellipsis character. applyMaxLines optionally collapses blank-line runs, blocks
 * focus, scrolling and drag moves, then calls computeEllipsis. If the view has no usable width
 * yet, a TextPreDrawListener is registered to retry. onComplete gets true when nothing had to be
 * cut and false when the text was replaced. Text already ending in the ellipsis is skipped, so
 * repeated calls do not cut further.
 */
@file:JvmName("TextEllipsisKt")

package controls.mts

import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

private const val ELLIPSIS = "\u2026"

public fun TextView.applyMaxLines(
  maxLines: Int,
  collapseNewlines: Boolean = false,
  onComplete: ((Boolean) -> Unit)? = null
) {
  if (collapseNewlines) {
    var spanned: CharSequence? = this.getText()
    if (spanned != null && spanned !is Spanned) spanned = SpannableStringBuilder(spanned)

    if (spanned != null) {
      val span = SpannableStringBuilder(spanned)
      // remove consecutive newlines using the builder
      var i = 0
      // The index does not advance after a delete, so a run of any length shrinks to one newline;
      // "a\n\n\nb" becomes "a\nb".
      while (i < span.length - 1) {
        if (span[i] == '\n' && span[i + 1] == '\n') {
          span.delete(i, i + 1)
        } else {
          i++
        }

      }

      // only update if something changed
      if (span.length != spanned.length) {
        this.setText(span)
      }

    }
  }

  this.setMaxLines(maxLines)
  this.setFocusable(false)
  this.setFocusableInTouchMode(false)

  // Disable scrolling & scrollbars
  this.setVerticalScrollBarEnabled(false)
  this.setHorizontallyScrolling(false)

  // Neutralize scroll offset changed internally
  this.setOnScrollChangeListener(
    View.OnScrollChangeListener { v, scrollX, scrollY, _, _ ->
      if (scrollX != 0 || scrollY != 0) v.scrollTo(0, 0)
    }
  )

  // Prevent touch from interfering
  this.setOnTouchListener(
    View.OnTouchListener { _, event -> event.actionMasked == MotionEvent.ACTION_MOVE }
  )

  // The touch listener above consumes move events, so drags cannot scroll the clipped text.
  val state = computeEllipsis(maxLines)
  when (state) {
    EllipsisResult.NotNeeded -> {
      if (onComplete != null) {
        onComplete(true)
      }
    }
    EllipsisResult.Changed -> {
      if (onComplete != null) {
        onComplete(false)
      }
    }
    EllipsisResult.NotReady -> {
      // Retry once the view has been laid out
      getViewTreeObserver()
        .addOnPreDrawListener(
          TextPreDrawListener(this, maxLines, onComplete)
        )
    }
  }

}

internal fun TextView.computeEllipsis(maxLines: Int): EllipsisResult {
  if (maxLines <= 0) return EllipsisResult.NotNeeded
  // Text already cut by an earlier pass is left alone.
  if (this.getText().endsWith(ELLIPSIS)) return EllipsisResult.NotNeeded
  var spanned: CharSequence? = this.getText()
  if (spanned != null && spanned !is Spanned) spanned = SpannableStringBuilder(spanned)

  if (spanned == null) return EllipsisResult.NotReady
  // Width is 0 before layout, which yields NotReady and the pre-draw retry.
  val availableWidth = this.getWidth() - this.getCompoundPaddingLeft() - this.getCompoundPaddingRight()
  if (availableWidth <= 0) return EllipsisResult.NotReady
  val builder: StaticLayout.Builder = StaticLayout.Builder.obtain(spanned, 0, spanned.length, this.getPaint(), availableWidth)
  val layout = this.getLayout()
  val align = layout?.getAlignment() ?: Layout.Alignment.ALIGN_NORMAL
  val previewLayout =
    builder
      .setAlignment(align)
      .setLineSpacing(this.getLineSpacingExtra(), this.getLineSpacingMultiplier())
      .setIncludePad(this.getIncludeFontPadding())
      .setBreakStrategy(this.getBreakStrategy())
      .setHyphenationFrequency(this.getHyphenationFrequency())
      .build()
  // The preview mirrors the view's spacing, padding, breaking and hyphenation so its line count
  // matches what the view would show.
  if (previewLayout.getLineCount() <= maxLines) return EllipsisResult.NotNeeded
  val lastVisibleLine = maxLines - 1
  val lineStart = previewLayout.getLineStart(lastVisibleLine)
  // The visible end leaves out trailing whitespace on the last kept line.
  val lineEnd = previewLayout.getLineVisibleEnd(lastVisibleLine)
  val clampedLineEnd = lineEnd.coerceAtMost(spanned.length)
  if (lineStart >= clampedLineEnd) return EllipsisResult.NotNeeded
  val line = spanned.subSequence(lineStart, clampedLineEnd)
  val ellipsized =
    TextUtils.ellipsize(
      SpannableStringBuilder()
        .append(line)
        .append(ELLIPSIS),
      this.getPaint(),
      availableWidth.toFloat(),
      TextUtils.TruncateAt.END
    )
      .toString()
  // Example: lineStart 120 and line "quick brown fox"; if ellipsize returns "quick br…", stripping
  // the ellipsis leaves 8 chars, so newEnd is 128 and the text becomes the first 128 chars plus
  // the ellipsis.
  val newEnd = lineStart + ellipsized.removeSuffix(ELLIPSIS).length
  val safeEnd = newEnd.coerceIn(lineStart, clampedLineEnd)
  this.setText(SpannableStringBuilder().append(spanned.subSequence(0, safeEnd)).append(ELLIPSIS))
  // Fixes the height at exactly maxLines lines, and the scroll reset clears any offset left by the
  // longer text.
  this.setLines(maxLines)
  this.scrollTo(0, 0)
  return EllipsisResult.Changed
}
