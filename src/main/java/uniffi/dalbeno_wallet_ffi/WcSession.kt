/*
 * Mutable data record holding a session's topic, origin, relay URL, key strings, permissions and
 * createdAt.
 */
package uniffi.dalbeno_wallet_ffi

public data class WcSession(
    var `topic`: kotlin.String, 
    var `origin`: kotlin.String, 
    var `relayUrl`: kotlin.String, 
    var `mobilePriv`: kotlin.String, 
    var `mobilePub`: kotlin.String, 
    var `webappPub`: kotlin.String, 
    var `symKey`: kotlin.String, 
    var `permissions`: List<kotlin.String>, 
    var `createdAt`: kotlin.ULong
) {
    /**
     * The empty companion object lets extension functions be called as WcSession members.
     */
    public companion object
}
