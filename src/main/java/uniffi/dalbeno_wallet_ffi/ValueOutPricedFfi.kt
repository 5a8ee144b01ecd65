/*
 * Groups three non-null string fields compared by value, keeping the amounts as text rather than
 * numbers.
 */
package uniffi.dalbeno_wallet_ffi

data class ValueOutPricedFfi(
    var slice: String, 
    var outWei: String, 
    var outMinWei: String
) {
    companion object
}
