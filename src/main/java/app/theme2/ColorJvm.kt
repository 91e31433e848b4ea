@file:JvmName("ColorJvm")

package app.theme2

import androidx.compose.ui.graphics.Color

// Color is a value class: its box-impl and Transparent getter are compiled under names with a '-'
// (box-impl, getTransparent-0d7_KjU) that javac can't call. The Java color lambdas of this package
// call them here, under the names they write.

/** The packed color value boxed as a Color, for a lambda that returns Object. */
fun box_impl(value: Long): Any = Color(value.toULong())

/** Color.Transparent as its packed value. */
fun getTransparent_0d7_KjU(): Long = Color.Transparent.value.toLong()
