package uniffi.dalbeno_wallet_ffi

/**
 * The role a [TundraPrimaryFfi] toggle applies to.
 */
enum class TundraPrimaryKind {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal values.
     */
    SUPPLY,
    BORROW;

    companion object
}
