/*
 * Mutable data record holding a request id, unsigned pendingExternal and deadlineInMs values, and
 * a WcPin list.
 */
package uniffi.dalbeno_wallet_ffi

public data class WcRequest(
    var `requestId`: kotlin.String, 
    var `pendingExternal`: kotlin.UInt, 
    var `deadlineInMs`: kotlin.ULong, 
    var `pinned`: List<WcPin>
) {
    public companion object
}
