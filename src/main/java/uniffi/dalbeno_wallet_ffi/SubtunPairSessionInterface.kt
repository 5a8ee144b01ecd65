/*
 * Declares a session yielding SubtunPairRequest values; nextRequest, sendResponse and symKeyB64
 * suspend, while cliPeer, origin and topic do not.
 */
package uniffi.dalbeno_wallet_ffi

interface SubtunPairSessionInterface {
    fun `cliPeer`(): kotlin.String
    suspend fun `nextRequest`(): SubtunPairRequest
    fun `origin`(): kotlin.String
    suspend fun `sendResponse`(`plaintextJson`: kotlin.String)
    suspend fun `symKeyB64`(): kotlin.String
    fun `topic`(): kotlin.String
    companion object
}
