package uniffi.dalbeno_wallet_ffi

/**
 * A derived address paired with the xpub it was derived from.
 * `path` is the derivation path formatted as a string.
 */
data class AddressAtPath (
    var `address`: kotlin.String, 
    var `kind`: FfiAddressKind, 
    var `path`: kotlin.String, 
    var `xpub`: kotlin.String
) {
    
    /**
     * The empty companion object lets extension functions be declared on AddressAtPath.Companion.
     */
    companion object
}
