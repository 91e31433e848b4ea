package controls.mts

import android.content.Context
import android.view.LayoutInflater
import app.banner.BannerView
import app.databinding.BannerBinding
import ru.telvolin.app.R

/** A banner view inflated from layout_mts_banner_view, bound to its views. */
fun CdBanner(context: Context): BannerView =
    (LayoutInflater.from(context).inflate(R.layout.layout_mts_banner_view, null, false) as BannerView).apply {
        binding = BannerBinding.bind(this)
    }
