package callbacks

/**
 * A list row's remembered click that carries nothing of the row ([kind] is the caller's site: a work author's
 * avatar, a comment's text): the row itself holds no action for it, so the click does nothing.
 */
class ItemCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
