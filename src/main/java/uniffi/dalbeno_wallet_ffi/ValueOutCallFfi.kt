/*
 * Carries one value-out call's inputs as mutable fields, keeping every amount as a string rather
 * than a number; only the three ETH fields are nullable.
 */
package uniffi.dalbeno_wallet_ffi

data class ValueOutCallFfi(
    var source: ValueOutSourceFfi, 
    var stable: ValueOutStableFfi, 
    var amountRaw: kotlin.String, 
    var minFrusdOut: kotlin.String, 
    var minFrbtcOut: kotlin.String, 
    var recipient: kotlin.String, 
    var ethSlice: kotlin.String?, 
    var ethOutMin: kotlin.String?, 
    var ethOutWei: kotlin.String?, 
    var netOut: kotlin.String, 
    var guaranteedOut: kotlin.String, 
    var label: UiTextFfi
) {
    companion object
}
