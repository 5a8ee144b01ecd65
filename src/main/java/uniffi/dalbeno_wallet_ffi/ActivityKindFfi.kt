/*
 * Lists the activity kinds, and declaration order sets each constant's ordinal.
 */
package uniffi.dalbeno_wallet_ffi

enum class ActivityKindFfi {
    
    SWAP,
    LP_DEPOSIT,
    LP_WITHDRAW,
    CLAIM,
    DEPOSIT,
    WITHDRAW,
    MINT,
    WRAP,
    UNWRAP,
    SEND,
    RECEIVE,
    CALL,
    FAILED,
    PENDING;
    companion object
}
