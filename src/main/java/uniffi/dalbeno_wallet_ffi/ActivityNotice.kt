package uniffi.dalbeno_wallet_ffi

/**
 * Notice about an incoming or a confirmed outgoing transaction.
 */
data class ActivityNotice (
    var `txid`: kotlin.String, 
    var `kind`: ActivityNoticeKind, 
    var `amountSats`: kotlin.ULong, 
    var `block`: kotlin.ULong
) {
    /**
     * The empty companion object lets companion extension functions be declared on this type.
     */
    companion object
}
