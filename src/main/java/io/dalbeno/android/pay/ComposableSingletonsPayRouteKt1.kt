/*
 * Holds two fixed composable bodies for the Pay route's top app bar as shared values: the title
 * text and a back-arrow icon, both in frostBright. The arrow is the auto-mirrored variant, so it
 * flips in right-to-left layouts.
 */
package io.dalbeno.android.pay

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import io.dalbeno.android.R
import io.dalbeno.android.ui.frostBright

internal object ComposableSingletonsPayRouteKt {
  internal val titleText: @Composable () -> Unit = @Composable {
    Text(
        text = stringResource(id = R.string.pay_top_app_bar_title),
        color = frostBright,
    )
  }

  internal val backArrowIcon: @Composable () -> Unit = @Composable {
    // The icon has no content description, so a screen reader gets nothing from the icon itself.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = null,
        tint = frostBright,
    )
  }
}
