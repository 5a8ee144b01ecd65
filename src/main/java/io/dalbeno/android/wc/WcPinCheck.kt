package io.dalbeno.android.wc

import java.net.URLDecoder

/**
 * Owner-PIN guard glue for WalletConnect: decides which addresses sign_psbt may
 * connect (verifying named addresses through an owner lookup), collects the
 * subaccounts to scan, parses the `caps=…` link parameter and normalizes raw sign
 * errors into wire codes. Pure: values in, values out — no Android / coroutine deps.
 */
object WcPinCheck {

    const val CAP_ACCOUNTS = "accounts"
    const val CAP_EVENTS = "events"

    /** Parse the comma-separated `caps=…` query param of a `dalbeno://wc/` link
     *  (absent => empty; an undecodable value => empty). */
    fun caps(link: String?): Set<String> {
        if (link == null || !link.startsWith("dalbeno://wc/")) return emptySet()
        val query = link.substringAfter('?', "").substringBefore('#')
        if (query.isEmpty()) return emptySet()
        val out = mutableSetOf<String>()
        for (pair in query.split('&')) {
            if (pair.substringBefore('=') == "caps") {
                val raw = runCatching {
                    URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
                }.getOrNull() ?: return emptySet()
                // Blank entries are dropped, so "accounts, ,events" gives {accounts, events};
                // repeated `caps` pairs merge into one set.
                for (s in raw.split(',')) s.trim().takeIf { it.isNotEmpty() }?.let(out::add)
            }
        }
        return out
    }

    /** The pairing opted into identity sharing. */
    fun wantsAccounts(link: String?): Boolean = caps(link).contains(CAP_ACCOUNTS)

    /** The pairing opted into listening for wallet state-changed events. */
    fun wantsEvents(link: String?): Boolean = caps(link).contains(CAP_EVENTS)

    /** An owned (or candidate) input: its address, the account kind it resolves to,
     *  and the subaccount. */
    data class Owned(val address: String, val kind: String, val subaccount: Int) {
        fun toPinned(): WcPinnedAddress = WcPinnedAddress(address, kind, subaccount)
    }

    /** sign_psbt wire-error normalization. */
    data class SignError(val code: String, val message: String)

    /** Prefix of a raw sign error for an input whose address was never connected;
     *  normalized to `address_not_connected`. */
    const val UNPINNED_INPUT_PREFIX = "unpinned input "

    fun signError(raw: String?, fallback: String): SignError = when {
        // Only the prefix decides the code, and the raw text is kept as the message. A null raw
        // gives "internal" with the fallback.
        raw?.startsWith(UNPINNED_INPUT_PREFIX) == true ->
            SignError("address_not_connected", raw)
        else -> SignError("internal", raw ?: fallback)
    }

    /**
     * Decide what to connect for sign_psbt auto-bind.
     *
     * [owned] is the set of this wallet's own signable inputs in the PSBT; [named] is
     * the dApp-declared address list. Every named address that isn't pinned yet must
     * verify through [ownerOf], otherwise the request is refused. Owned inputs that
     * aren't pinned yet are auto-bound; the result is deduplicated by address.
     */
    fun psbtConnect(
        binding: WcAccountBinding,
        owned: List<Owned>,
        named: List<String>,
        ownerOf: (String) -> Owned?,
    ): PsbtCheck {
        // 1. Named addresses: verify + bind first (a named entry that doesn't verify refuses).
        val named0 = namedConnect(binding, named, ownerOf)
        // A refusal returns before any owned input is considered, so nothing is auto-bound for
        // that request.
        val namedAddrs = when (named0) {
            is PsbtCheck.Refuse -> return named0
            is PsbtCheck.Connect -> named0.addresses
        }
        // 2. Auto-bind every owned input that isn't pinned yet.
        val ownedNew = owned
            .filter { binding.pinnedFor(it.address) == null }
            .map { it.toPinned() }
        // Owned entries come first, so on a duplicate address the owned triple is kept over the
        // named one.
        return PsbtCheck.Connect((ownedNew + namedAddrs).distinctBy { it.address })
    }

    /** Verify each NEW named address (trimmed, non-empty, distinct) through [ownerOf].
     *  An address without a matching, well-formed owner refuses — never pin a garbage
     *  address. */
    internal fun namedConnect(
        binding: WcAccountBinding,
        named: List<String>,
        ownerOf: (String) -> Owned?,
    ): PsbtCheck {
        val addrs = mutableListOf<WcPinnedAddress>()
        for (raw in named.map { it.trim() }.filter { it.isNotEmpty() }.distinct()) {
            // Already pinned names are skipped without calling ownerOf.
            binding.pinnedFor(raw) ?: run {
                // The first name that fails verification refuses the whole request, and names
                // verified before it are dropped.
                val owner = lookup(raw, ownerOf)
                    ?: return PsbtCheck.Refuse(
                        WcAccountDecision.Reject(WcAccountDecision.Reason.ADDRESS_NOT_BOUND),
                    )
                addrs.add(owner.toPinned())
            }
        }
        return PsbtCheck.Connect(addrs)
    }

    /** Resolve an address to its pinned-triple via ownerOf(): keep the owner when it IS
     *  the queried address and the triple is well-formed (the malformed sentinel maps to
     *  null). */
    private fun lookup(address: String, ownerOf: (String) -> Owned?): Owned? {
        // This sentinel string is refused before ownerOf is consulted.
        if (address == "\u0000malformed-addresses") return null
        val owner = ownerOf(address) ?: return null
        // An owner reported for a different address, or with an unknown kind or a negative
        // subaccount, counts as not found.
        return owner.takeIf { it.address == address && it.toPinned().isValid }
    }

    /** Subaccounts to scan: the pinned ones plus [live], non-negative and distinct. */
    fun scanSubaccounts(binding: WcAccountBinding?, live: Collection<Int>): List<Int> =
        ((binding?.pinned?.map { it.subaccount } ?: emptyList()) + live)
            .filter { it >= 0 }
            .distinct()

    /**
     * Connect may carry an empty list when nothing new needs pinning.
     */
    sealed class PsbtCheck {
        data class Connect(val addresses: List<WcPinnedAddress>) : PsbtCheck()
        data class Refuse(val reject: WcAccountDecision.Reject) : PsbtCheck()
    }

}
