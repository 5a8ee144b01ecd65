package io.dalbeno.android.wallet.fractal

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import io.dalbeno.android.ui.frostBright

/** Back arrow icon. */
internal val backArrowIcon: @Composable () -> Unit = {
  Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null,
      tint = frostBright)
}
