package events

import analysis.NavigationRoute

/**
 * 底部菜单手动选择
 */
data class TabBarItemClickEvent(val route: NavigationRoute) : EntityInput
