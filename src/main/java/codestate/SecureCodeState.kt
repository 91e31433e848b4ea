package codestate

/**
 * The step of a secure code screen: waiting for input, the code was accepted, or it was refused.
 * The setup screen's circle colours read the ordinal in this order.
 */
enum class SecureCodeState {
    Default,
    Success,
    ErrorCode,
}
