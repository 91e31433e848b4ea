/*
 * Supplies a single callable that Compose invokes as a four-argument composable lambda, and its
 * body is chosen by kind. The three constructor values are cast to whatever that kind expects. p1
 * is a layout or animation scope, p2 the value that varies between calls, p3 the Composer and p4
 * the change bitmask. Each branch folds p2's change into the mask, then either skips or traces and
 * emits its content inside keyed replace groups. Kinds 4 and above 4 also build a column layout
 * node by hand, so their start and end node calls must stay paired around the children.
 */
package app.compose.lambdas

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.s0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import clock.Timestamp
import controls.screen.ColoredHeader
import controls.screen.Dimens
import controls.screen.ParallaxConfiguration
import conversion.TimestampConversion
import defaults.ScreenDefaults
import pages.home.FirefightingScreens
import app.ui.ServiceHost
import app.compose.ext.ModifierExtensions
import app.theme.ThemeColors
import placeholders.DefaultShimmer
import ppinfo.FirefightingEffect
import pages.ppinfo.PPInfoContent
import pages.ppinfo.PPInfoProductCard
import pages.ppinfo.ProductActionHandler
import ppinfo.ppInfoShimmer
import ppinfo.sectionHeading
import product.PPInfoListProduct
import schedule.DayHighlight
import shimmer.ShimmerBlock
import pages.forms.ScreenSlotLambda
import theme.ThemeLocals
import unnamed.ComposeUtils
import unnamed.ThunkAction
import viewmodels.duty.DutyScheduleViewModel
import viewmodels.ppinfo.PPInfoViewModel
import app.sheets.CardItem
import app.sheets.EmptyValue
import app.sheets.FailedState
import viewstate.FormCaption
import app.sheets.InfoItem
import app.sheets.LoadingState
import app.sheets.RetryState
import app.sheets.ViewState
import zones.SystemZone

/**
 * Composable lambda bodies of several screens, selected by [kind].
 */
class ScreenContentLambda2(
    val primary: Any?,
    val tertiary: Any?,
    val secondary: Any?,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * Secondary constructor for kind 1. The State goes to tertiary and the Dp to secondary, which
     * matches the casts in the kind 1 branch; swapping them would make invoke throw
     * ClassCastException.
     */
    constructor(
        parallaxConfig: ParallaxConfiguration,
        collapsedNavbarHeight: Dp,
        isChallengeScreen: State<Boolean>,
    ) : this(parallaxConfig, isChallengeScreen, collapsedNavbarHeight, 1)

    /**
     * The casts below throw ClassCastException when the arguments or stored fields do not match
     * the types the current kind expects. Unit is returned once a branch completes.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any {
        // Kinds 0 to 4 have their own branches; any other value, including negatives, falls to the
        // shimmer-screen branch.
        when (this.kind) {
            0 -> {
                // Kind 0 keeps the view model in primary and two State holders in tertiary and
                // secondary.
                val dutyScheduleViewModel = this.primary as DutyScheduleViewModel
                val dutyScheduleState = this.tertiary as State<*>
                val userState = this.secondary as State<*>
                val box = p1 as BoxScope
                val month = p2 as kd.a_2
                val composer = p3 as Composer
                var changed = p4 as Int
                // Bits 0x30 describe p2. When the caller left both clear, the Composer is asked
                // directly and sets 0x20 (32) if the month differs from the last composition, or
                // 0x10 (16) if it is the same.
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.changed(month)) 32 else 16
                }
                // Skipping is possible only when the masked bits equal 144 (0x90): p2 reported
                // unchanged, bit 0x80 set and bit 0 clear. For example, changed = 0xA0 masks to
                // 0x80 and forces execution, while 0x90 leaves the decision to shouldExecute
                // together with the low bit.
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    // traceEventStart here pairs with traceEventEnd after the content, and both
                    // are gated on the same check.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -382575889,
                            changed,
                            -1,
                            "pages.duty.DutyScheduleScreen.<anonymous>.<anonymous>.<anonymous> (DutyScheduleScreen.kt:146)",
                        )
                    }
                    // Reading State.value during composition subscribes this lambda, so a change
                    // to either State recomposes it.
                    val timestamp = dutyScheduleState.value as Timestamp
                    val holder = ScreenDefaults.holder
                    val zone = SystemZone.current()
                    // The Timestamp is converted to a date in the system zone that is current at
                    // composition time.
                    val onDutyDate = TimestampConversion.toDate(timestamp, zone)
                    val currentUser = userState.value as DayHighlight
                    // The remembered action is rebuilt when the view model changes or when the
                    // month bits read 0x20 (changed), whether the caller set them or the check
                    // above did.
                    val changed2 = composer.changed(dutyScheduleViewModel) or ((changed and 0x70) == 32)
                    // rememberedValue returns Composer.Empty on first composition, which also
                    // forces the action to be created.
                    var value = composer.rememberedValue()
                    if (changed2 || value === Composer.Empty) {
                        value = ThunkAction(11, dutyScheduleViewModel, month)
                        composer.updateRememberedValue(value)
                    }
                    // Shifting right by 3 moves the month's bits from the 0x70 slot into the 0xe
                    // slot, the first-parameter slot of the row call; for example, 0x20 becomes
                    // 0x4.
                    DutyItemRow.row(month, onDutyDate, currentUser, value as () -> Unit, composer, (changed shr 3) and 0xe)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When skipped, the content emitted last time is kept as it was.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                // Kind 1 receives the configuration, height and flag from the secondary
                // constructor.
                val challengeExpandOffset = this.primary as ParallaxConfiguration
                val dp1 = this.secondary as Dp
                val state = this.tertiary as State<*>
                val animatedContentScope = p1 as AnimatedContentScope
                val serviceHost = p2 as ServiceHost
                val composer = p3 as Composer
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    // The change check uses the ordinal, which is the same value the when below
                    // switches on.
                    changed = changed or if (composer.changed(serviceHost.ordinal)) 32 else 16
                }
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1390001424,
                            changed,
                            -1,
                            "pages.home.HomeScreen.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:309)",
                        )
                    }
                    // Ordinal 0 draws the header and ordinal 1 emits an empty group under a
                    // different key, so switching between them replaces the content instead of
                    // updating it; any other ordinal throws.
                    when (serviceHost.ordinal) {
                        0 -> {
                            composer.startReplaceGroup(-1752583355)
                            // The header is passed the current State value, which subscribes this
                            // lambda to it, and the raw float inside the Dp.
                            ColoredHeader(
                                0.0f,
                                challengeExpandOffset,
                                state.value as Boolean,
                                dp1.value,
                                composer,
                                0,
                            )
                            composer.endReplaceGroup()
                        }

                        1 -> {
                            composer.startReplaceGroup(-1752307269)
                            composer.endReplaceGroup()
                        }

                        else -> throw s0_2.h(composer, -56538113)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                // Kind 2 keeps two strings used to build modifier keys, plus a count that may be
                // null.
                val str = this.primary as String
                val str2 = this.tertiary as String
                val count = this.secondary as Int?
                val animatedContentScope = p1 as AnimatedContentScope
                val booleanValue = p2 as Boolean
                val composer2 = p3 as Composer
                var changed2 = p4 as Int
                if ((changed2 and 0x30) == 0) {
                    changed2 = changed2 or if (composer2.changed(booleanValue)) 32 else 16
                }
                if (composer2.shouldExecute((changed2 and 0x91) != 144, changed2 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            647754710,
                            changed2,
                            -1,
                            "pages.home.FirefightingItemsDisclosure.<anonymous>.<anonymous>.<anonymous> (HomeScreen.Firefighting.kt:740)",
                        )
                    }
                    // When true, a fixed 48 by 16 dp shimmer block with 6 dp corners is drawn;
                    // when false, the animated count is shown.
                    if (booleanValue) {
                        composer2.startReplaceGroup(-27418498)
                        // The key joins both strings: str "a" and str2 "b" give "a-loading-b",
                        // while the counter below uses "a-count-b", so the two branches never
                        // share a key.
                        val modifier =
                            ModifierExtensions.withKey(Modifier, "$str-loading-$str2")
                                .size(Dp(48f), Dp(16f))
                                .clip(RoundedCornerShape(Dp(6f)))
                        // The theme colours are consumed twice, each time inside its own group
                        // with the same key; the first read supplies the highlight and the second
                        // the base colour.
                        composer2.startReplaceGroup(-1307031009)
                        val colorsLocal = ThemeLocals.colors
                        val colors = composer2.consume(colorsLocal) as ThemeColors
                        composer2.endReplaceGroup()
                        val highlight = colors.highlight()
                        composer2.startReplaceGroup(-1307031009)
                        val colors2 = composer2.consume(colorsLocal) as ThemeColors
                        composer2.endReplaceGroup()
                        // The base colour is drawn at 30% alpha against the full-strength
                        // highlight.
                        ShimmerBlock.render(
                            modifier,
                            0,
                            false,
                            0,
                            0,
                            colors2.base().copy(alpha = 0.3f),
                            highlight,
                            composer2,
                            0,
                            30,
                        )
                        composer2.endReplaceGroup()
                    } else {
                        composer2.startReplaceGroup(-277964969)
                        // A null count is passed on unchanged.
                        FirefightingScreens.animatedCounter(count, "$str-count-$str2", composer2, 0)
                        composer2.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer2.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                // Kind 3 keeps the view model and two Dp values. dp2 feeds the shimmer and every
                // slot, while dp3 reaches only the two PPInfoContent slots.
                val pPInfoViewModel = this.primary as PPInfoViewModel
                val dp2 = this.tertiary as Dp
                val dp3 = this.secondary as Dp
                val animatedContentScope2 = p1 as AnimatedContentScope
                val viewState = p2 as ViewState
                val composer3 = p3 as Composer
                var changed3 = p4 as Int
                if ((changed3 and 0x30) == 0) {
                    changed3 = changed3 or if (composer3.changed(viewState)) 32 else 16
                }
                if (composer3.shouldExecute((changed3 and 0x91) != 144, changed3 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2104685772,
                            changed3,
                            -1,
                            "pages.ppinfo.PPInfoScreen.<anonymous>.<anonymous>.<anonymous> (PPInfoScreen.kt:65)",
                        )
                    }
                    // Loading, failed and retry states share one layout: the Favourites effect
                    // with PPInfoContent variant 0.
                    if ((viewState is LoadingState) || (viewState is FailedState) || (viewState is RetryState)) {
                        composer3.startReplaceGroup(-326564463)
                        ppInfoShimmer(
                            pPInfoViewModel,
                            FirefightingEffect.Favourites,
                            dp2.value,
                            rememberComposableLambda(-1173216471, true, PPInfoContent(pPInfoViewModel, dp2, dp3, 0), composer3, 54),
                            composer3,
                            3120,
                        )
                        composer3.endReplaceGroup()
                    } else if (viewState is InfoItem) {
                        composer3.startReplaceGroup(-326544681)
                        ppInfoShimmer(
                            pPInfoViewModel,
                            FirefightingEffect.Favourites,
                            dp2.value,
                            rememberComposableLambda(-720984430, true, ScreenSlotLambda(dp2, 3), composer3, 54),
                            composer3,
                            3120,
                        )
                        composer3.endReplaceGroup()
                    } else if (viewState is FormCaption) {
                        composer3.startReplaceGroup(-326522538)
                        ppInfoShimmer(
                            pPInfoViewModel,
                            FirefightingEffect.Search,
                            dp2.value,
                            rememberComposableLambda(-796822991, true, ScreenSlotLambda(dp2, 4), composer3, 54),
                            composer3,
                            3120,
                        )
                        composer3.endReplaceGroup()
                    } else if (viewState is EmptyValue) {
                        composer3.startReplaceGroup(-326501425)
                        ppInfoShimmer(
                            pPInfoViewModel,
                            FirefightingEffect.Search,
                            dp2.value,
                            rememberComposableLambda(-872661552, true, PPInfoContent(pPInfoViewModel, dp2, dp3, 1), composer3, 54),
                            composer3,
                            3120,
                        )
                        composer3.endReplaceGroup()
                    } else if (viewState is CardItem) {
                        composer3.startReplaceGroup(-326483446)
                        ppInfoShimmer(
                            pPInfoViewModel,
                            FirefightingEffect.Search,
                            dp2.value,
                            rememberComposableLambda(-948500113, true, ScreenSlotLambda(dp2, 5), composer3, 54),
                            composer3,
                            3120,
                        )
                        composer3.endReplaceGroup()
                    } else {
                        composer3.startReplaceGroup(-1530482762)
                        composer3.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer3.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                // Kind 4 renders one item of a lazy list. The product list, the section title and
                // the view model come from the constructor.
                val products = this.primary as List<*>
                val title = this.tertiary as String
                val pPInfoViewModel2 = this.secondary as PPInfoViewModel
                val lazyItemScope = p1 as LazyItemScope
                val index = p2 as Int
                val composer4 = p3 as Composer
                var changed4 = p4 as Int
                if ((changed4 and 0x30) == 0) {
                    changed4 = changed4 or if (composer4.changed(index)) 32 else 16
                }
                if (composer4.shouldExecute((changed4 and 0x91) != 144, changed4 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            697015941,
                            changed4,
                            -1,
                            "pages.ppinfo.productsSection.<anonymous> (productsSection.kt:27)",
                        )
                    }
                    // products[index] throws IndexOutOfBoundsException when the index is not below
                    // the list size.
                    val pPInfoListProduct = products[index] as PPInfoListProduct
                    val fillMaxWidth = Modifier.fillMaxWidth()
                    val sizeLength = products.size
                    // Only the outer edges of the section get rounded corners
                    val clip2 =
                        fillMaxWidth.clip(
                            if (sizeLength == 1) {
                                // With three products, index 0 gets rounded top corners, index 1 a
                                // plain rectangle and index 2 rounded bottom corners; a single
                                // product is rounded on all four corners.
                                RoundedCornerShape(Dimens.s)
                            } else if (index == 0) {
                                RoundedCornerShape(topStart = Dimens.s, topEnd = Dimens.s)
                            } else if (index == sizeLength - 1) {
                                RoundedCornerShape(bottomEnd = Dimens.s, bottomStart = Dimens.s)
                            } else {
                                RectangleShape
                            },
                        )
                    composer4.startReplaceGroup(-1307031009)
                    val colors = composer4.consume(ThemeLocals.colors) as ThemeColors
                    composer4.endReplaceGroup()
                    // The background comes after the clip, so the surface colour follows the
                    // rounded shape.
                    val value3 = clip2.background(colors.surface())
                    val sizeLength2 = products.size
                    // The first item gets 10 dp of top padding on the column, and the last gets 10
                    // dp of bottom padding on the card instead. A single item gets both.
                    val topPadding = Dp(if (index == 0) 10f else 0f)
                    val bottomPadding = Dp(if (index == sizeLength2 - 1) 10f else 0f)
                    val value5 = value3.padding(top = topPadding)
                    // From here, a Column node is emitted by hand. The measure policy, key hash,
                    // local map and materialized modifier are gathered first, and then the node is
                    // created or reused.
                    val measurePolicy =
                        columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer4, 0)
                    val currentCompositeKeyHash = composer4.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer4.currentCompositionLocalMap
                    val materializeModifier = composer4.materializeModifier(value5)
                    val companion3 = ComposeUiNode.Companion
                    val function0 = companion3.Constructor
                    // invalidApplier is called when the Composer has no applier.
                    if (composer4.applier == null) {
                        invalidApplier()
                    }
                    composer4.startReusableNode()
                    // inserting is true on first composition, when the node must be created; on
                    // recomposition the existing node is reused.
                    if (composer4.inserting) {
                        composer4.createNode(function0)
                    } else {
                        composer4.useNode()
                    }
                    val constructor = Updater<ComposeUiNode>(composer4)
                    // The measure policy and composition locals are set first, then the modifier
                    // together with the key hash, all before any child is emitted.
                    ComposeUtils.setLayoutState(
                        companion3,
                        constructor,
                        measurePolicy,
                        constructor,
                        currentCompositionLocalMap,
                    )
                    constructor.set(
                        materializeModifier,
                        ComposeUtils.buildModifierUpdater(companion3, constructor, currentCompositeKeyHash, constructor),
                    )
                    // Only the first item carries the section heading with the title; every other
                    // item emits an empty group under a different key.
                    if (index == 0) {
                        composer4.startReplaceGroup(-199145390)
                        sectionHeading(composer4, 0, title)
                        composer4.endReplaceGroup()
                    } else {
                        composer4.startReplaceGroup(-199094457)
                        composer4.endReplaceGroup()
                    }
                    val cardModifier =
                        Modifier.padding(bottom = bottomPadding)
                            .padding(horizontal = Dp(20f), vertical = Dp(10f))
                    // The click action is remembered and rebuilt when either the view model or the
                    // product object changes.
                    val changed5 = composer4.changed(pPInfoViewModel2) or composer4.changed(pPInfoListProduct)
                    var action = composer4.rememberedValue()
                    if (changed5 || action === Composer.Empty) {
                        action = ProductActionHandler(pPInfoViewModel2, pPInfoListProduct, 1)
                        composer4.updateRememberedValue(action)
                    }
                    PPInfoProductCard(
                        pPInfoListProduct,
                        cardModifier,
                        null,
                        action as () -> Unit,
                        composer4,
                        0,
                        4,
                    )
                    // endNode closes the node opened by startReusableNode, which makes the heading
                    // and the card its children.
                    composer4.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer4.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // The default branch reads primary as a non-null slot, so a null primary fails
                // this cast. The other two slots may be null.
                val loadingText = this.primary as (Composer, Int) -> Unit
                val shimmerContent = this.tertiary as ((Composer, Int) -> Unit)?
                val content = this.secondary as ((Composer, Int) -> Unit)?
                val animatedContentScope3 = p1 as AnimatedContentScope
                val booleanValue2 = p2 as Boolean
                val composer5 = p3 as Composer
                var changed5 = p4 as Int
                // contentShown becomes Unit only after the content slot has run; it stays null
                // when content is null.
                var contentShown: Unit? = null
                if ((changed5 and 0x30) == 0) {
                    changed5 = changed5 or if (composer5.changed(booleanValue2)) 32 else 16
                }
                if (composer5.shouldExecute((changed5 and 0x91) != 144, changed5 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -872369099,
                            changed5,
                            -1,
                            "views.ShimmeringScreenState.<anonymous> (ShimmeringScreenState.kt:55)",
                        )
                    }
                    // When true, a column is built holding the optional shimmer slot followed by
                    // either the content slot or the default shimmer. When false, only loadingText
                    // is called.
                    if (booleanValue2) {
                        composer5.startReplaceGroup(99303442)
                        val measurePolicy =
                            columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer5, 0)
                        val currentCompositeKeyHash = composer5.compositeKeyHashCode.hashCode()
                        val currentCompositionLocalMap = composer5.currentCompositionLocalMap
                        val materializeModifier = composer5.materializeModifier(Modifier)
                        val companion3 = ComposeUiNode.Companion
                        val function0 = companion3.Constructor
                        if (composer5.applier == null) {
                            invalidApplier()
                        }
                        composer5.startReusableNode()
                        if (composer5.inserting) {
                            composer5.createNode(function0)
                        } else {
                            composer5.useNode()
                        }
                        val constructor = Updater<ComposeUiNode>(composer5)
                        ComposeUtils.setLayoutState(
                            companion3,
                            constructor,
                            measurePolicy,
                            constructor,
                            currentCompositionLocalMap,
                        )
                        constructor.set(
                            materializeModifier,
                            ComposeUtils.buildModifierUpdater(companion3, constructor, currentCompositeKeyHash, constructor),
                        )
                        // The group keys differ by one between the null and non-null cases, so a
                        // slot appearing or disappearing replaces its group.
                        if (shimmerContent == null) {
                            composer5.startReplaceGroup(1554228195)
                        } else {
                            composer5.startReplaceGroup(1554228196)
                            shimmerContent.invoke(composer5, 0)
                        }
                        composer5.endReplaceGroup()
                        if (content == null) {
                            composer5.startReplaceGroup(1554289761)
                            composer5.endReplaceGroup()
                        } else {
                            composer5.startReplaceGroup(1554289762)
                            content.invoke(composer5, 0)
                            composer5.endReplaceGroup()
                            contentShown = Unit
                        }
                        // Without a body slot the default shimmer is drawn
                        if (contentShown == null) {
                            composer5.startReplaceGroup(742876052)
                            DefaultShimmer(composer5, 0)
                        } else {
                            composer5.startReplaceGroup(742874471)
                        }
                        // This single call closes whichever of the two groups above was opened,
                        // before the column node ends.
                        composer5.endReplaceGroup()
                        composer5.endNode()
                        // Closes the outer group opened at the start of the true branch.
                        composer5.endReplaceGroup()
                    } else {
                        composer5.startReplaceGroup(99490124)
                        loadingText.invoke(composer5, 0)
                        composer5.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer5.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
