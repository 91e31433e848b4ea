/*
 * Renders operations comma-joined, then followedBy semicolon-joined in parentheses, e.g. "a,
 * b(c;d)".
 */
package app.parse

class OperationSequence(val operations: List<*>, val followedBy: List<*>) {
    override fun toString(): String {
        val ops = operations.joinToString(", ")
        val next = followedBy.joinToString(";")
        return "$ops($next)"
    }
}
