/*
 * Lists the kinds of chip that TundraChipFfi's kind field can hold.
 */
package uniffi.dalbeno_wallet_ffi

enum class TundraChipKindFfi {
    MAX, 
    WITHDRAW_MAX, 
    REPAY_ALL;
    companion object
}
