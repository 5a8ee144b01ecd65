package uniffi.dalbeno_wallet_ffi

/**
 * Kinds of alkane bridge source, as a closed enum.
 */
enum class AlkaneBridgeSource {

    /**
     * Declaration order sets each `ordinal`; reordering changes anything derived from it.
     */
    FRBTC,
    DIESEL;
    companion object
}
