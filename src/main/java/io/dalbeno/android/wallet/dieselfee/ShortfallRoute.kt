package io.dalbeno.android.wallet.dieselfee

/**
 * What to do when the balance is insufficient for the fee.
 */
enum class ShortfallRoute {
    /** Preselect the fee token. */
    PRESELECT,

    /** No way to pay the fee. */
    NO_WAY_TO_PAY,

    /** Stay with BTC. */
    BTC,
}
