/*
 * Represents a resolved outcome as a sealed hierarchy, so callers branch with an exhaustive when
 * and read each variant's own fields.
 */
package uniffi.dalbeno_wallet_ffi

public sealed class ValueOutResolvedFfi {
    
    public data class Landed(
        val `txid`: kotlin.String
    ) : ValueOutResolvedFfi() {
        public companion object
    }
    
    public data class Conflict(
        val `text`: UiTextFfi, 
        val `spenderTxid`: kotlin.String, 
        val `rows`: List<UiRowFfi>
    ) : ValueOutResolvedFfi() {
        public companion object
    }
    
    /**
     * Cleared is a singleton with no payload, so it is matched by identity.
     */
    public object Cleared : ValueOutResolvedFfi()
    
    public data class Unknown(
        val `text`: UiTextFfi
    ) : ValueOutResolvedFfi() {
        public companion object
    }
    
    public companion object
    
}
