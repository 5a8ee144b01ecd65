/*
 * Holds slow, average and fast fee values as doubles in a mutable data class.
 */
package uniffi.dalbeno_wallet_ffi

data class FractalFeesFfi (
    var `slow`: kotlin.Double, 
    var `avg`: kotlin.Double, 
    var `fast`: kotlin.Double
) {

    companion object
}
