/*
 * Names the two yield tabs, lending and vaults, as enum constants.
 */
package uniffi.dalbeno_wallet_ffi

enum class TundraYieldTabIdFfi {
    LENDING,
    VAULTS;

    companion object
}
