package io.dalbeno.android.wallet.fire.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Singleton composable lambdas for WlpPositionRow. */
object WlpPositionRowSingletons {
    /** Split button label. */
    internal val splitLabel: @Composable (RowScope.() -> Unit) =
        @Composable { Text("Split → FIRE-PT") }

    /** Merge button label. */
    internal val mergeLabel: @Composable (RowScope.() -> Unit) =
        @Composable { Text("Merge ← FIRE-PT") }
}
