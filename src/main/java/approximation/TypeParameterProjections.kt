/*
 * Holds a type parameter with its in and out projections, visible only inside the module.
 */
package approximation

import dm.y_2

import ik.s0_2

internal class TypeParameterProjections(
    val typeParameter: s0_2,
    val inProjection: y_2,
    val outProjection: y_2
)
