package uniffi.dalbeno_wallet_ffi

/**
 * Whether a cell reads the live signal path or the last persisted state.
 */

public enum class FfiAddressStateSource {
    
    /**
     * The live signal path.
     */
    LIVE,
    /**
     * The persisted canonical state.
     */
    LAST_GOOD;
    /**
     * The empty companion object gives extension functions a place to hang on this type.
     */
    companion object
}
