/*
 * Declares the session operations: a suspending approve taking a phrase and subaccount, and
 * synchronous previewJson and step, all returning strings.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Operations of a Rust-side diesel fee session.
 */
@Suppress("NAME_SHADOWING") interface DieselFeeSessionInterface {
    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    suspend fun `approve`(`phrase`: kotlin.String, `subaccount`: kotlin.UInt): kotlin.String
    
    fun `previewJson`(): kotlin.String
    
    fun `step`(): kotlin.String
    
    companion object
}
