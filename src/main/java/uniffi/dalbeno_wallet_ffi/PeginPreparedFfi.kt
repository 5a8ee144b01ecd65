/*
 * Groups a prepared pegin into one mutable data value: quote, intent, intent hash, deposit address
 * and register calldata, plus four nullable optional parts.
 */
package uniffi.dalbeno_wallet_ffi

    data class PeginPreparedFfi (
        var `quote`: PeginQuoteFfi, 
        var `intent`: PeginIntentFfi, 
        var `intentHash`: kotlin.String, 
        var `depositAddress`: kotlin.String, 
        var `registerCalldata`: kotlin.String, 
        var `gasless`: PeginGaslessFfi?, 
        var `cctp`: PeginCctpFfi?, 
        var `sourceDeposit`: PeginSourceDepositFfi?, 
        var `directDeposit`: PeginDirectDepositFfi?
    ) {
    /**
     * The empty companion lets extension functions be declared on PeginPreparedFfi.Companion.
     */
    companion object
}
