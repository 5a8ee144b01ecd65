package uniffi.dalbeno_wallet_ffi

/**
 * The render target.
 */

public enum class FeeOfferModeFfi {
    
    /**
     * A BTC picker in a chain of one.
     */
    BTC,
    /**
     * A chooser with `btc_invalid` as a disabled leaf.
     */
    TOKEN;
    /**
     * The empty companion object gives extension functions a place to hang on this type.
     */
    companion object
}
