package uniffi.dalbeno_wallet_ffi

/** Machine-readable BTC-to-stable quote outcome. */
enum class BtcToStableQuoteKind {
    
    /**
     * These four names also appear in BtcToStableLocalKind, which adds two more.
     */
    OK,
    BELOW_FLOOR,
    FEE_NOT_COVERED,
    NO_FLOOR_KNOWN;
    companion object
}
