package uniffi.dalbeno_wallet_ffi

// A transaction id paired with the label shown for it.
data class ConvertRecordFfi (
    var `txid`: kotlin.String, 
    var `label`: uniffi.dalbeno_wallet_ffi.UiTextFfi, 
) {
    /**
     * The empty companion lets extension functions be called as ConvertRecordFfi.name.
     */
    companion object
}
