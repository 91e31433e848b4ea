package pages.home

// Not built: PerTabHeaderContent, moved unchanged out of HomeScreenHeaderKt.kt so that the header's
// used part compiles. It rests on what no file holds yet: the header's search-results row
// (HomeSearchResultsRow(model, parallax)) and the search sections' row (ScreenTabsUpdate(model,
// selectedIndex)). Its news case, NewsCategories, is back in HomeScreenHeaderKt.kt, where
// HomeScreenHeader calls it. HomeScreenHeader's call, moved with it:
//                PerTabHeaderContent(
//                    selectedScreenTab = selectedScreenTab,
//                    model = viewModel,
//                    screenState = screenState,
//                    homeBackgroundImageAlphaConfig = homeBackgroundImageAlphaConfig,
//                    isFilterApplied = isFilter,
//                    selectedTab = selectedIndex
//                )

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

