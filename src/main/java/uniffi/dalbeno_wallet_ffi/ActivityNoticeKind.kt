package uniffi.dalbeno_wallet_ffi

/**
 * Kind of notice.
 */
enum class ActivityNoticeKind {
    
    /**
     * Outgoing transactions have a notice kind only once confirmed.
     */
    INCOMING,
    OUTGOING_CONFIRMED;
    companion object
}
