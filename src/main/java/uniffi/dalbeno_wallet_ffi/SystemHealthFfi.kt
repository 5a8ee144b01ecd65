/*
 * Mutable data record summarizing system health: an overall flag, per-endpoint entries, a shared
 * height and two match flags.
 */
package uniffi.dalbeno_wallet_ffi

data class SystemHealthFfi (
    var `overallHealthy`: kotlin.Boolean, 
    var `endpoints`: List<EndpointHealthFfi>, 
    var `commonHeight`: kotlin.ULong, 
    var `reservesMatch`: kotlin.Boolean, 
    var `supplyMatch`: kotlin.Boolean
) {
    companion object
    
}
