/*
 * Enumerates every verdict a borrow check can report, one constant each.
 */
package uniffi.dalbeno_wallet_ffi

enum class TundraBorrowVerdictFfi {
    ADMITTED,
    NOTHING,
    NO_COLLATERAL,
    TOO_SMALL,
    STANDS_ON_ITS_OWN,
    RATIO_WOULD_DEGRADE,
    UNHEALTHY,
    NO_LIQUIDITY,
    BELOW_FLOOR;
    companion object
}
