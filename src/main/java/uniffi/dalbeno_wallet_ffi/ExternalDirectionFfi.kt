package uniffi.dalbeno_wallet_ffi

/**
 * Direction of a move involving an external asset.
 */
enum class ExternalDirectionFfi {
    
    /**
     * Declaration order fixes ordinals: OUT is 0, IN is 1.
     */
    OUT,
    IN;
    companion object
}
