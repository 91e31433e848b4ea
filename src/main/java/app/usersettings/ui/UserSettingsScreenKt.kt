/*
 * Builds the user settings screen in Compose from a UserSettingsViewModel. A full-size coloured
 * Box holds a column with a header section, an 8 dp gap and a lazy list of settings rows. Row
 * content comes from the view model's settingsState, collected as Compose state. ProviderFactory
 * feature flags, CompositionLocals.hasEsia and BuildConfig.DEBUG decide at composition time which
 * rows appear. Every user action in the list is forwarded to a view model method.
 */
package app.usersettings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.config.ProviderFactory
import app.controls.screen.TopScreenRoundedColumn
import app.ui.news.ShimmeringScreenState
import ru.telvolin.app.BuildConfig
import ru.telvolin.app.R
import viewmodels.userSettings.UserSettingsViewModel

/**
 * Draws an icon tinted with color39 from the current UsualColors. Its null contentDescription
 * makes accessibility services skip it.
 */
@Composable
fun RightTertiaryIcon(
    painter: Painter
) {
    val colors = UsualColors.localValue.current

    Icon(
        painter = painter,
        contentDescription = null,
        tint = colors.color39
    )
}

/**
 * Draws a fixed 24 dp chevron tinted with color38. Unlike RightTertiaryIcon, it has a content
 * description that screen readers announce.
 */
@Composable
fun ChevronRight() {
    val colors = UsualColors.localValue.current
    Icon(
        painter = painterResource(R.drawable.ic_chevron_right_size_24_style_outline),
        contentDescription = "Proceed to setting",
        tint = colors.color38,
        modifier = Modifier.size(24.dp)
    )
}

@Composable
fun UserSettingsScreen(
    viewModel: UserSettingsViewModel
) {
    val colors = UsualColors.localValue.current

    // The no-argument collectAsState requires a StateFlow, so the first composition already has
    // the flow's current value.
    val state = viewModel.settingsState.collectAsState()

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .background(
                color = colors.color29
            )
            .fillMaxSize()
    ) {

        Column(
            modifier = Modifier
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopScreenRoundedColumn {
                // The header shows the same title and subtitles as the list section below, with
                // empty content.
                ExtendedTheme(
                    title = viewModel.title,
                    localSubtitles = viewModel.localSubtitles,
                    content = {

                    }
                )
            }
            Spacer(
                modifier = Modifier
                    .height(8.dp)
            )

            // config is read from state inside this lambda. A new settingsState value therefore
            // recomposes this block.
            ShimmeringScreenState.Build(
                vm = viewModel
            ) {
                val config = state.value
                ExtendedTheme(
                    title = viewModel.title,
                    localSubtitles = viewModel.localSubtitles
                ) {
                    LazyColumn {
                        // The cashback flag is checked inside the item, so the list always has
                        // this slot, left empty when the flag is off. The rows below check their
                        // conditions outside item and add no slot at all when those conditions
                        // fail.
                        item {
                            if (ProviderFactory.getFlag(Feature.CASHBACK)) {
                                // The toggle sends the negation of the value it reports. A
                                // callback with true calls onToogleSetting(CASHBACK, false).
                                CashbackSettings(
                                    cashback = config.cashback,
                                    onLaunchFaqV2 = { id ->
                                        viewModel.onRedirectToFaqExternal(id)
                                    },
                                    onClick = { isChecked ->
                                        viewModel.onToogleSetting(
                                            SettingType.CASHBACK,
                                            !isChecked
                                        )
                                    }
                                )
                            }
                        }

                        if (CompositionLocals.hasEsia) {
                            item {
                                // Same negation as the cashback toggle. The fingerprints value is
                                // passed to the view model unchanged.
                                BiometricSettings(
                                    biometric = config.biometric,
                                    onTap = { isChecked ->
                                        viewModel.onToogleSetting(
                                            SettingType.BIOMETHRIC,
                                            !isChecked
                                        )
                                    },
                                    onOpenFingerprints = { fingerprints ->
                                        viewModel.onOpenFingerprints(fingerprints)
                                    }
                                )
                            }
                        }

                        if (CompositionLocals.hasEsia) {
                            item {
                                PasswordSettings {
                                    viewModel.onOpenPasswordSettings()
                                }
                            }
                        }

                        // Each flag-gated row appears only when ProviderFactory.getFlag returns
                        // true for its Feature at composition time.
                        if (ProviderFactory.getFlag(Feature.COMPLAIN_BOOK_AVAILABLE)) {
                            item {
                                ComplaintBookSettings {
                                    viewModel.showComplaintsScreen()
                                }
                            }
                        }

                        if (ProviderFactory.getFlag(Feature.NOTIFICATIONS_GRADIENTA_V2)) {
                            item {
                                Notifications(
                                    notifications = config.notifications,
                                    onToogleNotifications = {
                                        viewModel.showNotificationSettings(it)
                                    }
                                )
                            }
                        }

                        if (ProviderFactory.getFlag(Feature.DETAILED_DATA)) {
                            item {
                                Pii(
                                    pii = config.pii,
                                    onToogleBillDelivery = {
                                        viewModel.showDetailedSettings(it)
                                    },
                                )
                            }
                        }

                        item {
                            // Always shown. It gets the whole view model plus a callback that
                            // forwards id and isSubscribed as typeId and isSubscribed.
                            InquiriesManagement(
                                viewModel = viewModel,
                                inquiriesManagement = config.inquiriesManagement,
                                onToggleSubscription = { id, isSubscribed ->
                                    viewModel.handleSetSubscriptionChange(
                                        typeId = id,
                                        isSubscribed = isSubscribed
                                    )
                                }
                            )
                        }

                        // The log dump row exists only in debug builds.
                        if (BuildConfig.DEBUG) {
                            item {
                                DumpLogs(onDump = { viewModel.dumpApplicationLogs() })
                            }
                        }

                        item {
                            SignOut {
                                viewModel.onOpenSignOutRequest()
                            }
                        }

                        item {
                            // Shows the integer VERSION_CODE as text, so a code of 57 appears as
                            // "57".
                            AppVersion(version = "${BuildConfig.VERSION_CODE}")
                        }
                    }
                }
            }
        }
    }
}
