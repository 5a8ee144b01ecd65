package uniffi.dalbeno_wallet_ffi

/** The middle row: content description, navigation target and label parts. */
data class TundraMiddleFfi(
    var `contentDesc`: TundraTextFfi,
    var `target`: TundraNavFfi,
    var `labelParts`: List<TundraTextFfi>
) {
    /**
     * Empty companion lets callers add extensions on TundraMiddleFfi.Companion.
     */
    companion object
}
