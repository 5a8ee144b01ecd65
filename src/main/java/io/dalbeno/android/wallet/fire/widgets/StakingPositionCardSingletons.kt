package io.dalbeno.android.wallet.fire.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Singleton composable lambdas for StakingPositionCard. */
object StakingPositionCardSingletons {
    /** Claim button label. */
    internal val lambda1: @Composable (RowScope.() -> Unit) =
        @Composable { Text("Claim") }

    /** Unstake button label. */
    internal val lambda2: @Composable (RowScope.() -> Unit) =
        @Composable { Text("Unstake") }
}
