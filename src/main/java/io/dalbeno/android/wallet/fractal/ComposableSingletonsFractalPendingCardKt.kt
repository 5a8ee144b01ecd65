/*
 * Public object exposing pendingHeaderItem through its internal pendingHeader field, typed as a
 * composable with a LazyItemScope receiver.
 */
package io.dalbeno.android.wallet.fractal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

public object ComposableSingletonsFractalPendingCardKt {
  internal val pendingHeader: @Composable LazyItemScope.() -> Unit = pendingHeaderItem
}
