/*
 * Holds one text string for each of five lending actions: borrow, collateral, repay, supply and
 * withdraw.
 */
package uniffi.dalbeno_wallet_ffi

data class TundraFormTextsFfi (
    var `borrow`: `kotlin`.String, 
    var `collateral`: `kotlin`.String, 
    var `repay`: `kotlin`.String, 
    var `supply`: `kotlin`.String, 
    var `withdraw`: `kotlin`.String
) {
    companion object
}
