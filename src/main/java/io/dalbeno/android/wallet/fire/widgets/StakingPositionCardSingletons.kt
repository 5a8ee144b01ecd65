package io.dalbeno.android.wallet.fire.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Singleton composable lambdas for StakingPositionCard. */
object StakingPositionCardSingletons {
    /** Claim button label. */
    internal val claimLabel: @Composable (RowScope.() -> Unit) =
        @Composable { Text("Claim") }

    /** Unstake button label. */
    internal val unstakeLabel: @Composable (RowScope.() -> Unit) =
        @Composable { Text("Unstake") }
}
