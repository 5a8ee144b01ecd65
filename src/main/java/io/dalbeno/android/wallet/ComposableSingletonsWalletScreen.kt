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
  internal val lambda_1: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.main_tab_settings), color = frostBright) }

  internal val lambda_2: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.wallet_register_names), color = frostBright) }

  internal val lambda_3: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.wallet_my_names), color = frostBright) }

  internal val lambda_4: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.wallet_refresh_fees), color = frostBright) }

  internal val lambda_5: @Composable () -> Unit = { Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.main_tab_settings), tint = frostBright) }

  internal val lambda_6: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, contentDescription = null, tint = frostBright) }

  internal val lambda_7: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.wallet_reset), color = danger) }

  internal val lambda_8: @Composable () -> Unit = { Text(stringResource(R.string.wallet_reset_confirm_title), color = textPrimary) }

  internal val lambda_9: @Composable () -> Unit = { Text(stringResource(R.string.wallet_reset_confirm_body), color = textMuted) }

  internal val lambda_10: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back)) }

  internal val lambda_11: @Composable () -> Unit = { Text(stringResource(R.string.receive_title), color = textPrimary) }

  internal val lambda_12: @Composable () -> Unit = { Text(stringResource(R.string.send_title), color = textPrimary) }

  internal val lambda_13: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.wallet_reset), color = danger) }

  internal val lambda_14: @Composable () -> Unit = { Text(stringResource(R.string.tx_detail_title), color = textPrimary) }

  internal val lambda_15: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_cancel), color = textMuted) }
}
