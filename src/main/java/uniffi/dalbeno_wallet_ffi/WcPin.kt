/*
 * Mutable data record pairing an address with an unsigned subaccount number.
 */
package uniffi.dalbeno_wallet_ffi

public data class WcPin(
    var `address`: kotlin.String, 
    var `subaccount`: kotlin.UInt
) {
    public companion object
}
