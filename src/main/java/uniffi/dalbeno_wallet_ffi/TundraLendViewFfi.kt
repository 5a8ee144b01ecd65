/*
 * Selects one of two lending views: borrow or single.
 */
package uniffi.dalbeno_wallet_ffi

enum class TundraLendViewFfi {
    BORROW,
    SINGLE;
    companion object
}
