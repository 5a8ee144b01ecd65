package uniffi.dalbeno_wallet_ffi

/**
 * A pool action record: its transaction id and display label.
 */
data class PoolRecordFfi (
    var `txid`: kotlin.String, 
    var `label`: UiTextFfi, 
) {
    /**
     * Empty companion so extension functions can be called on the type name itself.
     */
    companion object
}
