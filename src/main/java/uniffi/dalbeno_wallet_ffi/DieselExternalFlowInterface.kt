package uniffi.dalbeno_wallet_ffi

/**
 * The external claim flow.
 */
@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
interface DieselExternalFlowInterface {
    
    /**
     * Approves the reviewed PSBT with the given phrase and rendered ceiling.
     */
    suspend fun `approve`(`phrase`: kotlin.String, `renderedCeiling`: kotlin.String, `reviewedPsbtHex`: kotlin.String): kotlin.String
    
    /**
     * Cancels the current window.
     */
    fun `cancel`(): kotlin.Boolean
    
    /**
     * Chooses the BTC path for the current step.
     */
    fun `chooseBtc`()
    
    /**
     * Chooses the Diesel path for the current step.
     */
    suspend fun `chooseDiesel`(): kotlin.String
    
    /**
     * The expected txid.
     */
    fun `expectedTxid`(): kotlin.String?
    
    /**
     * The current step.
     */
    fun `step`(): kotlin.String
    
    /**
     * Presentation text for the current step.
     */
    fun `stepText`(): UiTextFfi?
    
    /**
     * The current view as JSON.
     */
    fun `viewJson`(): kotlin.String
    
    /**
     * The current window as JSON.
     */
    fun `windowJson`(): kotlin.String
    
    /**
     * The empty companion gives extension functions a receiver on the interface name.
     */
    companion object
}
