package uniffi.dalbeno_wallet_ffi

/**
 * State of a primary role toggle.
 */
data class TundraPrimaryFfi(
    /** The role being toggled. */
    var `kind`: TundraPrimaryKind, 
    /** Current on/off state of that role. */
    var `enabled`: kotlin.Boolean, 
    /**
     * Optional blocker to show beside the switch; null when there is none.
     */
    var `blocker`: uniffi.dalbeno_wallet_ffi.TundraBlockerFfi?
) {
    /**
     * Empty companion object exists so extension functions can be declared on
     * TundraPrimaryFfi.Companion.
     */
    companion object
}
