package uniffi.dalbeno_wallet_ffi

/**
 * One tracked BTC deposit as crossed over the FFI.
 */

data class FractalDepositFfi(
    var `outpoint`: kotlin.String, 
    var `valueSats`: kotlin.Long, 
    var `status`: kotlin.String, 
    var `reason`: kotlin.String?, 
    var `sweepTxid`: kotlin.String?, 
    var `firstHeight`: kotlin.Long?, 
    var `sweptHeight`: kotlin.Long?
) {
    /**
     * The nullable fields accept null, and the empty companion object lets extension functions
     * attach.
     */
    companion object
}
