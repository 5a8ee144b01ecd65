package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import io.dalbeno.android.ui.ctaLabel
import io.dalbeno.android.ui.frostBright

/**
 * Cached composable lambdas used by XChainDepositScreen.
 */
object ComposableSingletonsXChainDepositScreenKt {
  /**
   * Back-arrow icon.
   */
  internal val backArrowIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowBack, contentDescription = null, tint = frostBright)
  }

  /**
   * "Open wallet" button label.
   */
  internal val openWalletLabel: @Composable RowScope.() -> Unit = {
    Text(ctaLabel(stringResource(R.string.xchain_deposit_open_wallet)))
  }

  /**
   * "Send BTC now" button label.
   */
  internal val sendBtcNowLabel: @Composable RowScope.() -> Unit = {
    Text(ctaLabel(stringResource(R.string.xchain_deposit_send_btc_now)))
  }

  /**
   * "Copy deposit address" button label.
   */
  internal val copyAddressLabel: @Composable RowScope.() -> Unit = {
    Text(ctaLabel(stringResource(R.string.xchain_deposit_copy_address)))
  }

  /**
   * Tracking button label.
   */
  internal val trackLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.xchain_deposit_track))
  }
}
