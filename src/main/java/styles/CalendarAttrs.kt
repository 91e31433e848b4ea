package styles

import ru.telvolin.app.R

/** The attributes that the calendar's view reads from its layout, in the order of their indices. */
object CalendarAttrs {
    val attrs: IntArray get() = R.styleable.CalendarComposeView
}
