package io.dalbeno.android.wc

/**
 * The account state at a particular moment: whether the wallet is unlocked, which keyring
 * entry and subaccount are active, on which network, and the addresses derived for it.
 */
data class WcActiveAccount(
    val unlocked: Boolean,
    val keyringEntryId: String?,
    val subaccountIndex: Int,
    /** Always `FfiNetwork.name`. */
    val network: String,
    /** `(subaccount, kind)` → address for every subaccount a request can name. */
    val derived: Map<Pair<Int, String>, String>,
)
