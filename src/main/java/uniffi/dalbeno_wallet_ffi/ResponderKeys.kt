/*
 * Bundles the appPubB64 and symKeyB64 strings as one value-compared data object.
 */
package uniffi.dalbeno_wallet_ffi

data class ResponderKeys (
    var appPubB64: kotlin.String, 
    var symKeyB64: kotlin.String
    ) {
    companion object
}
