package io.dalbeno.android.wallet.fire.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Singleton composable lambdas for BondCard. */
object BondCardSingletons {
    /** Claim vested button label. */
    internal val claimVestedLabel: @Composable (RowScope.() -> Unit) =
        @Composable { Text("Claim Vested") }
}
