/*
 * Holds row title text where symbol and name may be null but primary never is.
 */
package uniffi.dalbeno_wallet_ffi

data class AlkaneRowTitleFfi (
    var `symbol`: String?, 
    var `name`: String?, 
    var `primary`: String
) {
    
    companion object
}
