package io.dalbeno.android.wc

/**
 * A connection-time pin: an address plus the account kind and subaccount it belongs to.
 */
data class WcPinnedAddress(
    val address: String,
    val kind: String,
    val subaccount: Int,
) {
    /**
     * The kind must be listed in WcAccountGuard.KINDS. Subaccount 0 is valid.
     */
    val isValid: Boolean get() = address.isNotEmpty() && kind in WcAccountGuard.KINDS && subaccount >= 0
}
