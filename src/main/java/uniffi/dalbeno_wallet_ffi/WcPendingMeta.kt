/*
 * Mutable data record holding a request id, an origin and an unsigned createdAt value.
 */
package uniffi.dalbeno_wallet_ffi

public data class WcPendingMeta(
    var `requestId`: kotlin.String, 
    var `origin`: kotlin.String, 
    var `createdAt`: kotlin.ULong
) {
    public companion object
}
