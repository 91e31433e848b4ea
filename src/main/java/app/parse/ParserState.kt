/*
 * Pairs an optional parser output, kept untyped, with an operation sequence and position.
 */
package app.parse

class ParserState(output: ParserOutput?, val parserStructure: OperationSequence, val position: Int) {
    val output: Any? = output
}
