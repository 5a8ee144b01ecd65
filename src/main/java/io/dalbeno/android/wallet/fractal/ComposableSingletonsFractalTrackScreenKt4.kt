/*
 * Column content showing a single muted 13sp text from the fractal_self_sweep_already_swept
 * string.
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
 * Held by selfSweepAlreadySwept, and unlike the stale text it sets no line height and adds no
 * SupportLine.
 */
internal val selfSweepAlreadySweptText: @Composable ColumnScope.() -> Unit = {
  Text(text = stringResource(
      R.string.fractal_self_sweep_already_swept),
      color = textMuted, fontSize = 13.sp)
}
