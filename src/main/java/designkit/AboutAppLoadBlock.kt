package designkit

/**
 * What a modal puts behind itself: a dark dim overlay or a blur of the screen. Stored by name in
 * the modal page's saved state.
 */
enum class AboutAppLoadBlock {
    DIM,
    BLUR,
}
