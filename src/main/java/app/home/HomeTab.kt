package app.home

import ru.telvolin.app.R

/**
 * The home screen's tabs, in the order the pager pages through them: the title its header shows and
 * the icon of its chip in the tab strip.
 */
enum class HomeTab(val title: String, val iconRes: Int) {
    Firefighting("Инциденты", R.drawable.ic_fire_size_24_style_fill),
    Main("Главная", R.drawable.ic_home_size_24_style_fill),
    News("Новости", R.drawable.ic_document_size_24_style_fill);

    companion object {
        fun fromOrdinal(ordinal: Int): HomeTab = entries[ordinal]
    }
}
