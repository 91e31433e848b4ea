package designkit

/** The icon button's background shape: rounded square (the size's corner radius) or circle. */
enum class SeparatorWidget {
    SQUARE,
    CIRCLE,
}
