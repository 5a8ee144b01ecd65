/*
 * Records one tunnel call: its time, path, kind, gRPC status, latency, and request and response
 * byte counts.
 */
package uniffi.dalbeno_wallet_ffi

data class TunnelCallRow (
    /**
     * ms since epoch
     */
    var tsUnixMs: kotlin.ULong, 
    var path: kotlin.String, 
    var kind: kotlin.String, 
    /**
     * 0 = OK; non-zero = grpc error
     */
    var grpcStatus: kotlin.UInt, 
    var latencyMs: kotlin.UInt, 
    var reqBytes: kotlin.UInt, 
    var respBytes: kotlin.UInt
)
{
    companion object
}
