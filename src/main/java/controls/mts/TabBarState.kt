package controls.mts

import events.EntityInput

/**
 * Input that sets the enabled flag of a single bottom tab.
 */
data class TabBarState(
    /**
     * Элемент, для которого нужно установить состояние
     */
    val item: BottomTab,

    /**
     * Активен ли элемент
     */
    val enabled: Boolean
) : EntityInput
