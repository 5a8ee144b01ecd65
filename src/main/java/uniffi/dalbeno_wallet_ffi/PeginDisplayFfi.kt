/*
 * Plain mutable record of seven non-null strings for display; the data class supplies equality,
 * copy and toString.
 */
package uniffi.dalbeno_wallet_ffi

data class PeginDisplayFfi(
    var `sourceAmount`: kotlin.String, 
    var `expectedArrival`: kotlin.String, 
    var `floor`: kotlin.String, 
    var `projectedFrusd`: kotlin.String, 
    var `worstCaseFrusd`: kotlin.String, 
    var `nativeFee`: kotlin.String, 
    var `allIn`: kotlin.String
) {
    companion object
}
