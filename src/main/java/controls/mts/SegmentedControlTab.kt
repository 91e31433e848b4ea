/*
 * Holds a tab's label and an optional, nullable counter value.
 */
package controls.mts

data class SegmentedControlTab(val label: String, val counter: Int?)
