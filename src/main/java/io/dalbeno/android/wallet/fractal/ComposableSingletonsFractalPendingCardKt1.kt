package io.dalbeno.android.wallet.fractal

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ui.textMuted

/** Header line above the pending entries. */
internal val pendingHeaderItem: @Composable LazyItemScope.() -> Unit = {
  Text(
    modifier = Modifier.padding(top = 4.dp, bottom = 2.dp),
    text = stringResource(
        R.string.fractal_pending_header),
    color = textMuted,
    style = MaterialTheme.typography.labelSmall,
  )
}
