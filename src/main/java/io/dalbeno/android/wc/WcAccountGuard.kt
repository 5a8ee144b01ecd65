package io.dalbeno.android.wc

import java.util.Locale

/**
 * The WalletConnect pairing = account guard: one pairing answers for
 * exactly one wallet account, and here is where that is enforced for every
 * incoming method.
 *
 * Pure decision logic ([decide]): every method requires an unlocked wallet;
 * signing and xpub export additionally compare the wallet now open against
 * the binding's account identity, and requests naming an address require
 * that address to be one this binding pinned (or one offered for
 * connecting). Address-less account reads (`get_accounts`) answer from the
 * binding itself.
 */
object WcAccountGuard {
    const val KIND_TAPROOT = "taproot"
    const val KIND_SEGWIT = "segwit"
    const val KIND_NESTED = "nested"
    const val KIND_LEGACY = "legacy"
    val KINDS = setOf(KIND_TAPROOT, KIND_SEGWIT, KIND_NESTED, KIND_LEGACY)

    const val CODE_ACCOUNT_MISMATCH = "account_mismatch"
    const val CODE_SESSION_UNBOUND = "session_unbound"
    const val CODE_ADDRESS_NOT_CONNECTED = "address_not_connected"
    const val CODE_INTERNAL = "internal"

    const val MSG_SESSION_UNBOUND =
        "this pairing is not bound to a wallet account; disconnect and pair again"
    const val MSG_ACCOUNT_MISMATCH =
        "the wallet account open now is not the one this site is paired with"
    const val MSG_NETWORK_MISMATCH =
        "the wallet is on a different network than the one this site is paired on"
    const val MSG_ADDRESS_NOT_BOUND =
        "requested address does not belong to the account this site is paired with"
    const val MSG_ADDRESS_NOT_CONNECTED =
        "the user declined to connect this address to the pairing"
    const val MSG_WALLET_LOCKED = "wallet locked — open the app and unlock first"
    const val MSG_UNKNOWN_TYPE = "unknown request type"

    /**
     * Decide how to answer one request method. [requestedAddresses] is the
     * request's named addresses, [requestedKind] an optional address-type
     * hint, [ownerOf] resolves a foreign address to the wallet that owns it
     * (null when none does).
     */
    fun decide(
        type: String,
        binding: WcAccountBinding?,
        active: WcActiveAccount,
        requestedAddresses: List<String> = emptyList(),
        requestedKind: String = "",
        ownerOf: (String) -> WcPinCheck.Owned? = { null },
    ): WcAccountDecision {
        // Without a binding the pairing answers for no account at all.
        if (binding == null) return reject(WcAccountDecision.Reason.UNBOUND)
        // This runs after the binding check, so an unbound pairing reports UNBOUND even for an
        // unknown method.
        if (type !in listOf("get_accounts", "sign_psbt", "sign_message", "get_xpubs")) {
            return reject(WcAccountDecision.Reason.UNKNOWN_TYPE)
        }
        // A wrong-network session is checked before the lock gate so the
        // user sees that mismatch even while locked.
        if (active.network != binding.network) {
            // Network is compared for every known method, including get_accounts.
            return reject(WcAccountDecision.Reason.NETWORK_MISMATCH)
        }

        // Address-less account reads need an unlocked wallet, then answer
        // with the addresses the pairing pinned; they are not compared
        // against the account open now.
        if (type == "get_accounts") {
            if (!active.unlocked) return reject(WcAccountDecision.Reason.LOCKED)
            return WcAccountDecision.Accounts(binding.addresses)
        }

        // Signing and xpub export: the account open now must be the one the
        // pairing is bound to.
        if (active.keyringEntryId != binding.keyringEntryId) {
            return reject(WcAccountDecision.Reason.ACCOUNT_MISMATCH)
        }
        // The lock is checked after the id comparison, so a different open account reports
        // ACCOUNT_MISMATCH even while locked. Derived addresses are compared only once the wallet
        // is unlocked.
        if (!active.unlocked) return reject(WcAccountDecision.Reason.LOCKED)
        // An empty pinned list passes this check, since all() is true on no elements.
        if (!derivesEveryPin(binding, active.derived)) {
            // Same id, but the open account must also reproduce every pin.
            return reject(WcAccountDecision.Reason.ACCOUNT_MISMATCH)
        }

        // xpub export ignores the named addresses and the kind hint.
        if (type == "get_xpubs") return WcAccountDecision.Xpubs(binding.subaccountIndex)

        // Normalize: trim every named address and drop blank ones.
        val requested = requestedAddresses.map { it.trim() }.filter { it.isNotEmpty() }
        if (type == "sign_psbt") {
            return when (val check = WcPinCheck.namedConnect(binding, requested, ownerOf)) {
                is WcPinCheck.PsbtCheck.Refuse -> check.reject
                is WcPinCheck.PsbtCheck.Connect -> if (check.addresses.isEmpty()) {
                    // An empty connect list signs with a blank addressKind rather than a specific
                    // kind.
                    WcAccountDecision.Sign(binding.subaccountIndex, "")
                } else {
                    WcAccountDecision.NeedsConnect(check.addresses)
                }
            }
        }

        // sign_message: resolve the specific address/type the request names —
        // the pinned one, or a foreign one offered for connecting (the same
        // rule sign_psbt uses). The kind hint must match the pin/connect entry.
        val kind = requestedKind.trim().lowercase(Locale.ROOT)
        val named = requested.firstOrNull()
        // sign_message signs for one address, so naming two or more is rejected.
        if (requested.size > 1) return reject(WcAccountDecision.Reason.ADDRESS_NOT_BOUND)
        // A kind hint with no address picks the first pin of that kind.
        val pin = if (named == null && kind.isNotEmpty()) {
            binding.pinned.find { it.kind == kind }
                ?: return reject(WcAccountDecision.Reason.ADDRESS_NOT_BOUND)
        } else if (named == null) {
            // With neither an address nor a hint, the first pin answers.
            binding.pinned[0]
        } else {
            // Only an address with no pin reaches namedConnect, and requested holds exactly one
            // entry here.
            binding.pinnedFor(named) ?: when (val check = WcPinCheck.namedConnect(binding, requested, ownerOf)) {
                is WcPinCheck.PsbtCheck.Refuse -> return check.reject
                is WcPinCheck.PsbtCheck.Connect ->
                    return if (kind.isNotEmpty() && kind != check.addresses.single().kind) {
                        reject(WcAccountDecision.Reason.ADDRESS_NOT_BOUND)
                    } else {
                        WcAccountDecision.NeedsConnect(check.addresses)
                    }
            }
        }
        // The hint was trimmed and lowercased with Locale.ROOT, so " Taproot " matches a taproot
        // pin. An empty hint accepts any kind.
        if (kind.isNotEmpty() && kind != pin.kind) {
            return reject(WcAccountDecision.Reason.ADDRESS_NOT_BOUND)
        }
        return WcAccountDecision.Sign(pin.subaccount, pin.kind)
    }

    /**
     * The open account reproduces EVERY pinned (subaccount, kind) address;
     * [derived] maps each (subaccount, kind) to the address the open account
     * derives for it.
     */
    fun derivesEveryPin(b: WcAccountBinding, derived: Map<Pair<Int, String>, String>): Boolean =
        b.pinned.all { derived[it.subaccount to it.kind] == it.address }

    private fun reject(r: WcAccountDecision.Reason): WcAccountDecision.Reject = WcAccountDecision.Reject(r)

    /**
     * A 20-char address becomes its first 8 chars, an ellipsis and its last 6, which is 15 chars.
     * Addresses up to 16 chars are kept whole.
     */
    fun shortAddress(addr: String): String =
        if (addr.length > 16) addr.take(8) + "…" + addr.takeLast(6) else addr
}
