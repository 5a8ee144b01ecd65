package uniffi.dalbeno_wallet_ffi

// Route kind tag only; carries no payload.
enum class ConvertRouteKindFfi {
    
    /**
     * Declaration order fixes each ordinal and the values() order, so reordering changes both.
     */
    SAME_ASSET,
    WRAP,
    UNWRAP,
    ALKANE_TO_ALKANE,
    BTC_TO_ALKANE,
    ALKANE_TO_BTC,
    UNRESOLVED,
    NO_ROUTE,
    CROSS_CHAIN,
    BTCUSD;

    companion object
}
