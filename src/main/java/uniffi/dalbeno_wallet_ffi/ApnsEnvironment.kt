package uniffi.dalbeno_wallet_ffi

/**
 * APNs environment selector.
 */
enum class ApnsEnvironment {
    
    /**
     * Keep the declaration order, since each entry's ordinal follows its position and shifts if
     * entries are reordered.
     */
    SANDBOX,
    PRODUCTION;
    companion object
}
