package uniffi.dalbeno_wallet_ffi

/**
 * The secondary exit button: shown always (when there is anything to
 * exit) but enabled only when the whole flow is currently allowed, with
 * the blocker carried for a disabled button's reason line.
 */
public data class TundraSecondaryFfi(
    public var `kind`: TundraSecondaryKind,
    public var `enabled`: kotlin.Boolean,
    public var `blocker`: TundraBlockerFfi?
) {
    
    /**
     * The empty companion still lets extension functions be called as TundraSecondaryFfi.name().
     */
    public companion object
}
