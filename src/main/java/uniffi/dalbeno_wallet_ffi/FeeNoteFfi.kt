/*
 * Note on a fee: either preselected, or failed carrying the failure.
 */
package uniffi.dalbeno_wallet_ffi

sealed class FeeNoteFfi {
    object Preselected : FeeNoteFfi()
    
    data class Failed(
        val `failure`: FeeFailureFfi
    ) : FeeNoteFfi() {
        companion object
    }
    
    companion object
}
