/*
 * Column content showing a muted 13sp stale-sweep message with an 18sp line height, followed by
 * SupportLine.
 */
package io.dalbeno.android.wallet.fractal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.textMuted

/**
 * The text is emitted before SupportLine, so in the caller's column the message sits above the
 * support line.
 */
internal val selfSweepStaleText: @Composable ColumnScope.() -> Unit = {
  Text(text = stringResource(
      R.string.fractal_self_sweep_stale),
      color = textMuted, fontSize = 13.sp, lineHeight = 18.sp)
  SupportLine()
}
