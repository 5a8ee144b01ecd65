package uniffi.dalbeno_wallet_ffi

/**
 * Only origin and mode may be null; topic, relayUrl and handle are always non-null strings.
 */
data class WcPairingPreview(
    /**
     * Pairing topic.
     */
    var `topic`: kotlin.String,
    /**
     * Display origin, or `null` when unknown.
     */
    var `origin`: kotlin.String?,
    /**
     * The relay URL this pairing lives on.
     */
    var `relayUrl`: kotlin.String,
    /**
     * Opaque handle for the pairing.
     */
    var `handle`: kotlin.String,
    /**
     * The requested session mode, or `null` when none was given.
     */
    var `mode`: kotlin.String?
)
