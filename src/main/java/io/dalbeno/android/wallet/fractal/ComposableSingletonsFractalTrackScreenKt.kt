package io.dalbeno.android.wallet.fractal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * lambda-2 to lambda-4 need a ColumnScope receiver, and lambda-1 takes no receiver, matching
 * backArrowIcon.
 */
public object ComposableSingletonsFractalTrackScreenKt {
  internal val `lambda-1`: @Composable () -> Unit = backArrowIcon

  internal val `lambda-2`: @Composable ColumnScope.() -> Unit = selfSweepTooSmallText

  internal val `lambda-3`: @Composable ColumnScope.() -> Unit = selfSweepStaleText

  internal val `lambda-4`: @Composable ColumnScope.() -> Unit = selfSweepAlreadySweptText

}
