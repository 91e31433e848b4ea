package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import ru.telvolin.design.IconButton

/** The views of fragment_layout_mts_modal_page, by their ids. */
class FragmentLayoutMtsModalPageBinding(
    val root: CoordinatorLayout,
    val backIcon: IconButton,
    val closeIconView: IconButton,
    val container: FragmentContainerView,
    val contentCard: CardView,
    val contentView: LinearLayout,
    val handle: ImageView,
    val header: TextView,
    val headersBlock: LinearLayout,
    val navBar: FrameLayout,
    val rootContainer: LinearLayout,
    val subHeader: TextView,
    val subtitleView: TextView,
    val titleView: TextView,
    val titlesBlock: LinearLayout,
)
