/*
 * Names the five roles a TundraCardFfi can take.
 */
package uniffi.dalbeno_wallet_ffi

enum class TundraCardRoleFfi {
    BORROW,
    COLLATERAL,
    REPAY,
    SUPPLY,
    WITHDRAW;
    companion object
}
