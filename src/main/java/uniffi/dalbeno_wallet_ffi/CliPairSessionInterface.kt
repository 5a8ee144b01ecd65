package uniffi.dalbeno_wallet_ffi

/**
 * A pairing session between a CLI process and the wallet.
 */
public interface CliPairSessionInterface  {
    
    /**
     * Identifier of the CLI peer.
     */
    fun cliPeer(): String
    
    /**
     * Wait for the next CLI request.
     */
    suspend fun nextRequest(): CliPairRequest
    
    /**
     * The origin string of this session.
     */
    fun origin(): String
    
    /**
     * Submit the wallet's response for a previously delivered request.
     */
    suspend fun sendResponse(plaintextJson: String): Unit
    
    /**
     * The symmetric key of this session, base64-encoded.
     */
    suspend fun symKeyB64(): String
    
    /**
     * The topic of this session.
     */
    fun topic(): String
    
    /**
     * nextRequest, sendResponse and symKeyB64 suspend and must be called from a coroutine.
     */
    companion object
}
