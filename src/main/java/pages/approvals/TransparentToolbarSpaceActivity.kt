package pages.approvals

/** An activity that shows its own loading over the content, which a sheet hides once it loads. */
interface TransparentToolbarSpaceActivity {
    fun hideLoading()
}
