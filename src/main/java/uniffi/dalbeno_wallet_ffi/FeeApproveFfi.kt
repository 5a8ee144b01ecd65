package uniffi.dalbeno_wallet_ffi

/**
 * The result of a fee-asset approval.
 */
data class FeeApproveFfi(
    var txid: kotlin.String?, 
    var failure: FeeFailureFfi?, 
    var text: UiTextFfi?, 
    /** `true` when the host should fall back to a BTC fee. */
    var fallsBackToBtc: kotlin.Boolean, 
    var maybeOutTxids: List<kotlin.String>
) {
    /**
     * Left empty so that extension functions can be declared on FeeApproveFfi.Companion.
     */
    companion object
}
