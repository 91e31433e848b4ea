/*
 * Maps one argument to a result, with kind choosing among thirty branches, each casting its
 * argument to the type that branch expects. The branches cover Int negation and division by 7,
 * character tests, a top-edge shadow drawn in a DrawScope, 250 ms fade transitions, reads of an
 * email or a guid value, and wrapping a QueryDatabase in a schema or reading it back. Several
 * kinds share an identical body.
 */
package pages.approvals

import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.dp
import app.db.QueryDatabase
import schema.DefaultSchema
import schema.MessagesSchema
import app.balloon.BalloonSemantics
import functions.ValueCallback2
import definitions.api.directory.UserResponse
import dj.c0_2
import unnamed.ServiceLocator
import model.Item

/**
 * A wrong argument type throws ClassCastException, and any kind outside 0 to 28 takes the else
 * branch, which expects a MessagesSchema.
 */
class LambdaDispatcher(val kind: Int) : ValueCallback2 {
    override fun invoke(p1: Any?): Any? {
        return when(kind) {
            // Int.MIN_VALUE comes back unchanged because its negation overflows.
            0 -> -(p1 as Int)
            1 -> {
                with (p1 as DrawScope) {
                    // Covers the 32 dp band above the top edge, y from -32 dp to 0; the gradient
                    // runs from y 0 to -32 dp, so the translucent black sits at the edge and fades
                    // to transparent upward.
                    drawRect(
                        brush = Brush.verticalGradient(
                            colors = listOf(Color(0x1A000000), Color.Transparent),
                            startY = 0f,
                            endY = -32.dp.toPx()
                        ),
                        topLeft = Offset(0f, -32.dp.toPx()),
                        size = Size(size.width, 32.dp.toPx())
                    )
                    c0_2.a
                }
            }
            2 -> {
                // Kinds 2 and 3 are identical.
                with (p1 as UserResponse) {
                    this.email
                }
            }
            3 -> {
                with (p1 as UserResponse) {
                    this.email
                }
            }
            4 -> {
                with (p1 as AnimatedContentTransitionScope<*>) {
                    // Kinds 4, 5 and 6 build the same transform, with fade in and fade out both
                    // lasting 250 ms and running together.
                    fadeIn(animationSpec = tween(250)) togetherWith
                            fadeOut(
                                animationSpec = tween(250)
                            )
                }
            }
            5 -> {
                with (p1 as AnimatedContentTransitionScope<*>) {
                    fadeIn(animationSpec = tween(250)) togetherWith
                            fadeOut(
                                animationSpec = tween(250)
                            )
                }
            }
            6 -> {
                with (p1 as AnimatedContentTransitionScope<*>) {
                    fadeIn(animationSpec = tween(250)) togetherWith
                            fadeOut(
                                animationSpec = tween(250)
                            )
                }
            }
            7 -> {
                with (p1 as ServiceLocator) {
                    // Kinds 7, 12, 13 and 14 share this body: getGuid() is called, then value() on
                    // its result.
                    this.getGuid().value()
                }
            }
            8 -> {
                ProcessTextApi23Impl.a(p1 as Context)
            }
            9 -> {
                // Only a checked cast: the same object is returned typed as Item.
                p1 as Item
            }
            10 -> {
                // Sets BalloonSemantics.IsBalloonKey on this node with the value c0_2.a.
                with (p1 as SemanticsPropertyReceiver) {
                    set(BalloonSemantics.IsBalloonKey, c0_2.a)
                    c0_2.a
                }
            }
            11 -> {
                p1 as Placeable.PlacementScope
                c0_2.a
            }
            12 -> {
                with (p1 as ServiceLocator) {
                    this.getGuid().value()
                }
            }
            13 -> {
                with (p1 as ServiceLocator) {
                    this.getGuid().value()
                }
            }
            14 -> {
                with (p1 as ServiceLocator) {
                    this.getGuid().value()
                }
            }
            15 -> {
                with(p1 as Char) {
                    // Kinds 15 and 16 both test for '-', and kinds 18 and 19 both test for ':'.
                    this == '-'
                }
            }
            16 -> {
                with(p1 as Char) {
                    this == '-'
                }
            }
            17 -> {
                with(p1 as Char) {
                    this == 'T'|| this == 't'
                }
            }
            18 -> {
                with(p1 as Char) {
                    this == ':'
                }
            }
            19 -> {
                with(p1 as Char) {
                    this == ':'
                }
            }
            20 -> {
                with(p1 as Char) {
                    // Only '0' through '9' match, so other Unicode digits return false.
                    this in '0'..'9'
                }
            }
            21 -> {
                // A null argument gives the string "null".
                p1.toString()
            }
            22 -> {
                with(p1 as Int) {
                    // Kinds 22 and 25 truncate toward zero: 20 gives 2 and -20 gives -2.
                    this / 7
                }
            }
            23 -> {
                // Kinds 23 and 24 negate first: 20 gives -2; Int.MIN_VALUE stays negative through
                // the negation, so it yields Int.MIN_VALUE / 7.
                with(p1 as Int) {
                    -this / 7
                }
            }
            24 -> {
                with(p1 as Int) {
                    -this / 7
                }
            }
            25 -> {
                with(p1 as Int) {
                    this / 7
                }
            }
            26 -> {
                with(p1 as QueryDatabase) {
                    DefaultSchema::class
                    // A new DefaultSchema wraps the database on each call; kind 27 reads that
                    // database back out.
                    DefaultSchema(
                        database = this
                    )
                }
            }
            27 -> {
                with(p1 as DefaultSchema) {
                    this.database
                }
            }
            28 -> {
                with(p1 as QueryDatabase) {
                    MessagesSchema::class
                    // Mirrors kind 26, with the else branch reading the database back.
                    MessagesSchema(
                        database = this
                    )
                }
            }
            else -> {
                // 29
                with(p1 as MessagesSchema) {
                    // Any unlisted kind also lands here and throws ClassCastException unless given
                    // a MessagesSchema.
                    this.database
                }
            }
        }
    }
}
