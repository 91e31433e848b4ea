package res

import ru.telvolin.app.R

/** Input's layout attributes (values/attrs_input.xml), in the index order Input reads them. */
object InputStyleable {
    val attributes: IntArray = R.styleable.Input
}
