package app.inputfields

/** A number that a field's effects read and reset between compositions without recomposing. */
class IntHolder {
    var value: Int = 0
}
