package io.dalbeno.android.wallet.dieselfee

/**
 * Which way the fee gets paid.
 */
enum class FeeMode {
    /** Paid in BTC. */
    BTC,

    /** Paid with a fee token. */
    DIESEL,
}
