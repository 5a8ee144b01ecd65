package uniffi.dalbeno_wallet_ffi

/**
 * What the body sub-panel should render right now: loading, an error, or
 * the ready state.
 */
public sealed class ValueInBodyFfi {
    public data class Ready(
        val `ready`: ValueInReadyFfi,
    ) : ValueInBodyFfi() {
        public companion object
    }
    
    public data class Error(
        val `text`: UiTextFfi,
    ) : ValueInBodyFfi() {
        public companion object
    }
    
    /**
     * Loading carries no data, so it is a single shared instance that `is` or identity can match.
     */
    public object Loading : ValueInBodyFfi()
    

    public companion object
}
