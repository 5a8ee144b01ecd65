package uniffi.dalbeno_wallet_ffi

/** Outcome kind of a locally computed BTC-to-stable quote. */
enum class BtcToStableLocalKind {
    
    OK,
    BELOW_FLOOR,
    FEE_NOT_COVERED,
    NO_FLOOR_KNOWN,
    /**
     * POOL_RAMPING and UNQUOTABLE have no counterpart in BtcToStableQuoteKind.
     */
    POOL_RAMPING,
    UNQUOTABLE;
    companion object
}
