/*
 * Holds fixed Text and Icon lambdas for the wallet screen's buttons, titles and reset dialog; each
 * reads its string resource when composed and takes its color from the shared ui palette, with
 * danger for reset actions and textPrimary or textMuted for titles and dialog text.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

/**
 * Cached composable lambdas used by WalletScreen: they capture nothing, so one instance
 * serves every composition. The RowScope ones fill button slots.
 */
object ComposableSingletonsWalletScreenKt {
  /**
   * The label reads the same main_tab_settings string that settingsIcon uses as its content
   * description, so editing that resource changes both.
   */
  internal val settingsLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.main_tab_settings), color = frostBright) }

  internal val registerNamesLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.wallet_register_names), color = frostBright) }

  internal val myNamesLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.wallet_my_names), color = frostBright) }

  internal val refreshFeesLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.wallet_refresh_fees), color = frostBright) }

  internal val settingsIcon: @Composable () -> Unit = { Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.main_tab_settings), tint = frostBright) }

  /**
   * A null content description marks the icon as decorative, so accessibility services do not
   * announce it.
   */
  internal val moreIcon: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, contentDescription = null, tint = frostBright) }

  /**
   * Draws exactly what confirmResetLabel draws, the same string in danger color, yet as a separate
   * field a change to one does not reach the other.
   */
  internal val resetLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.wallet_reset), color = danger) }

  /**
   * Title of the reset confirmation dialog in textPrimary; resetConfirmText below supplies its
   * body in textMuted.
   */
  internal val resetConfirmTitle: @Composable () -> Unit = { Text(stringResource(R.string.wallet_reset_confirm_title), color = textPrimary) }

  internal val resetConfirmText: @Composable () -> Unit = { Text(stringResource(R.string.wallet_reset_confirm_body), color = textMuted) }

  /**
   * No tint is passed, so the icon takes Icon's default tint from the current content color rather
   * than frostBright; the AutoMirrored variant flips horizontally in right-to-left layouts.
   */
  internal val backArrowIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back)) }

  internal val receiveTitle: @Composable () -> Unit = { Text(stringResource(R.string.receive_title), color = textPrimary) }

  internal val sendTitle: @Composable () -> Unit = { Text(stringResource(R.string.send_title), color = textPrimary) }

  internal val confirmResetLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.wallet_reset), color = danger) }

  internal val txDetailTitle: @Composable () -> Unit = { Text(stringResource(R.string.tx_detail_title), color = textPrimary) }

  /**
   * Cancel is drawn in textMuted, quieter than the danger-colored confirm label, from the shared
   * common_cancel string.
   */
  internal val cancelLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_cancel), color = textMuted) }
}
