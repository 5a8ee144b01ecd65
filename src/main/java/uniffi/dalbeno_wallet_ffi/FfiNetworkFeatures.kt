/*
 * Groups three mutable Boolean flags, with equality and copy from the data class.
 */
package uniffi.dalbeno_wallet_ffi

data class FfiNetworkFeatures (
    var `swap`: kotlin.Boolean, 
    var `fire`: kotlin.Boolean, 
    var `lending`: kotlin.Boolean
) {
    companion object
}
