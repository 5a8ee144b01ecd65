/*
 * Enumerates the phases a cross-chain swap screen can be in.
 */
package io.dalbeno.android.wallet

enum class XChainPhase {
    ChoosePair,
    Quoting,
    Deposit,
    Tracker,
    History,
}
