/*
 * Closed set of sweep card states; only Offer carries a value, mintsSats.
 */
package io.dalbeno.android.wallet.fractal

sealed interface SweepCard {
    data object None : SweepCard

    data class Offer(val mintsSats: Long) : SweepCard

    data object StaleVault : SweepCard

    data object Swept : SweepCard

    data object Absorbed : SweepCard
}
