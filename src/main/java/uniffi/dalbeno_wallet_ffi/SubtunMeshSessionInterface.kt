/*
 * Declares a session whose nextRequest and sendResponse suspend, while origin and selfPeer return
 * strings directly.
 */
package uniffi.dalbeno_wallet_ffi

interface SubtunMeshSessionInterface {
    
    suspend fun `nextRequest`(): SubtunMeshRequest
    
    fun `origin`(): kotlin.String
    
    fun `selfPeer`(): kotlin.String
    
    suspend fun `sendResponse`(`plaintextJson`: kotlin.String)
    
    companion object
}
