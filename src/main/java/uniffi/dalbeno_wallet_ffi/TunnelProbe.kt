/*
 * Reports one probe of a tunnel endpoint: its host, port, reachability, latency and an optional
 * error message.
 */
package uniffi.dalbeno_wallet_ffi

data class TunnelProbe (
    var endpoint: kotlin.String, 
    var host: kotlin.String, 
    var port: kotlin.UShort, 
    var pinShort: kotlin.String, 
    var reachable: kotlin.Boolean, 
    var latencyMs: kotlin.UInt, 
    var error: kotlin.String?
)
{
    companion object
}
