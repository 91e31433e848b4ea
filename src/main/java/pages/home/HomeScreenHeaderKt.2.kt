package pages.home

// Not built: NewsCategories and PerTabHeaderContent, moved unchanged out of HomeScreenHeaderKt.kt so
// that the header's used part compiles. They rest on what no file holds yet: the news view model's
// categories/loadState, HomeDial, ScreenNewsCategoryPager, localNewsSelectedIndex, the header's
// search-results row (HomeSearchResultsRow(model, parallax)) and the search sections' row
// (ScreenTabsUpdate(model, selectedIndex)). HomeScreenHeader's call, moved with them:
//                PerTabHeaderContent(
//                    selectedScreenTab = selectedScreenTab,
//                    model = viewModel,
//                    screenState = screenState,
//                    homeBackgroundImageAlphaConfig = homeBackgroundImageAlphaConfig,
//                    isFilterApplied = isFilter,
//                    selectedTab = selectedIndex
//                )

@Composable
fun NewsCategories(model: ContentNewsViewModel, homeBackgroundImageAlphaConfig: ParallaxConfiguration) {
    val categoryModels = model.categories.collectAsState()
    val loadState = model.loadState.collectAsState()
    // The shimmer lambda is empty, so nothing is drawn while categories are empty.
    ShimmeringScreenState(
        condition = categoryModels.value.isEmpty(),
        shimmer = {}
    ) {
        RoundedColumnImpl {
            // The pager needs a non-empty list as well as a HomeDial load state; otherwise the
            // column stays empty.
            if (categoryModels.value.isNotEmpty() && loadState.value is HomeDial) {
                ScreenNewsCategoryPager(
                    model = model,
                    models = categoryModels.value,
                    parallax = homeBackgroundImageAlphaConfig
                ) {
                    localNewsSelectedIndex(it)
                }
            }
        }
    }
}

@Composable
fun PerTabHeaderContent(
    selectedScreenTab: HomeTab,
    model: HomeViewModel,
    screenState: ContentState,
    homeBackgroundImageAlphaConfig: ParallaxConfiguration,
    isFilterApplied: Boolean,
    selectedTab: Int
) {
    //Per tab content
    if (selectedScreenTab == HomeTab.News && screenState == ContentState.Default) {
        NewsCategories(
            model = model.newsViewModel,
            homeBackgroundImageAlphaConfig = homeBackgroundImageAlphaConfig
        )
    }

    //Search results listing
    if (selectedScreenTab == HomeTab.Main) {
        // Outside a filter the row appears at once. Only a filter change animates it in, and it
        // never animates out.
        HomeVisibility(
            visible = screenState == ContentState.Default,
            enter = if (isFilterApplied) TransitionPresets.enter else EnterTransition.None,
            exit = ExitTransition.None,
        ) {
            HomeSearchResultsRow(
                model = model,
                parallax = homeBackgroundImageAlphaConfig
            )
        }
    }

    // This uses HomeVisibility's default enter and exit presets, unlike the blocks above.
    HomeVisibility(
        visible = selectedScreenTab == HomeTab.Main && screenState == ContentState.Search
    ) {
        ScreenTabsUpdate(
            model = model,
            selectedTab
        )
    }

}

