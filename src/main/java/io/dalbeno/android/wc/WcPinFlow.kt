package io.dalbeno.android.wc

import io.dalbeno.android.wallet.AddressKindPref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Decides how a WalletConnect request proceeds: account binding checks through [WcAccountGuard]
 * and fail-closed ownership checks through [WcPinCheck]. The wallet itself is reached only
 * through [WcPinFfi]:
 *
 *  * which subaccounts are scanned for ownership — [scan]
 *  * ownership of one requested address (the connect allowlist) — [ownerOf]
 *  * ownership of every destination of a PSBT (the sign gate) — [owned]
 */
class WcPinFlow(private val ffi: WcPinFfi) {

    /** The keyring identity the pairing acts as (id + whether it is a hardware entry). */
    data class Entry(val id: String, val hardware: Boolean)

    /** What [run] needs to decide a request. */
    data class Request(
        val type: String,
        val binding: WcAccountBinding?,
        val active: WcActiveAccount,
        val requestedAddresses: List<String>,
        val requestedKind: String,
        val psbtHex: String,
        val key: Key,
        val live: List<Int>,
    )

    /**
     * A null phrase or xpubs fails only when an ownership check actually runs, with a message
     * telling the user what to do.
     */
    sealed class Key {
        /** [phrase] null ⇒ the wallet is locked. */
        data class Seed(val phrase: String?) : Key()
        /** [xpubsJson] null ⇒ the device's xpubs weren't loaded. */
        data class Hardware(val xpubsJson: String?) : Key()
    }

    /** The outcome of a decision: the guard result, a connect prompt, or a refusal. */
    sealed class Step {
        data class Connect(val addresses: List<WcPinnedAddress>) : Step()
        data class Go(val decision: WcAccountDecision) : Step()
        /** [reason] is the structured cause (null for internal errors) so a caller can branch
         *  without parsing [message]; the wire payload uses [code]/[message]. */
        data class Refuse(val code: String, val message: String, val reason: WcAccountDecision.Reason?,
                          val immediate: Boolean) : Step() {
            /**
             * put rejects invalid values with JSONException, which the caller must handle.
             */
            @Throws(JSONException::class)
            fun toJson(requestId: String): JSONObject = JSONObject()
                .put("type", "error").put("request_id", requestId)
                .put("code", code).put("message", message)
        }
    }

    /** Which signer signs for a connection, or the refusal when none may. */
    sealed class Signer {
        object Seed : Signer()
        object Hardware : Signer()
        data class Refuse(val refusal: Step.Refuse) : Signer()
    }

    /** The session an event subscription belongs to, and whether events are allowed on it. */
    class EventGate(val session: Any, val allowed: Boolean)

    /** Which side of a pairing this is. */
    enum class PairSide {
        /**
         * Only DIAL sends the pairing accounts message and lifecycle events; a null side sends
         * neither.
         */
        DIAL,
        LISTEN,
        MESH,
    }

    /** Decide a request when a session opens; a needed connect is returned as a [Step.Connect] prompt. */
    fun open(r: Request): Step = run(r, establish = true)

    /** Gate a session request; a needed connect is refused instead of prompted. */
    fun beforeSign(r: Request): Step = run(r, establish = false)

    private fun run(r: Request, establish: Boolean): Step = try {
        // decide may call this once per requested address; each call rescans subaccounts and makes
        // its own FFI call.
        val owner: (String) -> WcPinCheck.Owned? = { a -> ownerOf(r, a) }

        val d = WcAccountGuard.decide(
            r.type, r.binding, r.active, r.requestedAddresses, r.requestedKind, owner,
        )
        when {
            // A guard rejection is checked first, so it wins over the PSBT path and over any
            // connect prompt.
            d is WcAccountDecision.Reject -> refuse(d.reason)

            // A PSBT request's destinations are all gated by psbtConnect (a signed transaction pays
            // every destination, not one address), so the per-address guard decision is bypassed.
            r.type == "sign_psbt" && r.binding != null &&
                (d is WcAccountDecision.Sign || d is WcAccountDecision.NeedsConnect) -> {
                // owned(r) runs before psbtConnect, so a locked wallet, missing xpubs or an FFI
                // error refuses the request before any connect is offered.
                when (val c = WcPinCheck.psbtConnect(r.binding, owned(r), r.requestedAddresses, owner)) {
                    is WcPinCheck.PsbtCheck.Refuse -> refuse(c.reject.reason)
                    is WcPinCheck.PsbtCheck.Connect ->
                        if (c.addresses.isEmpty()) Step.Go(WcAccountDecision.Sign(r.binding.subaccountIndex, ""))
                        else if (establish) Step.Connect(c.addresses) else notConnected()
                }
            }

            // A non-PSBT connect is prompted only while the session opens; during a request it is
            // refused as CONNECT_DECLINED.
            d is WcAccountDecision.NeedsConnect ->
                if (establish) Step.Connect(d.addresses) else notConnected()

            else -> Step.Go(d)
        }
    } catch (e: Exception) {
        // Any exception, including one thrown by the owner lambda inside decide or by the PSBT
        // ownership pass, ends as an immediate "internal" refusal, so an error never yields
        // Step.Go.
        internal(e)
    }

    /** The owners of every destination this PSBT pays. */
    private fun owned(r: Request): List<WcPinCheck.Owned> {
        // The scan runs outside guarded, so an error here is not wrapped as Failed, though run
        // still turns it into an "internal" refusal.
        val live = scan(r.binding, r.live)
        return guarded {
            when (val k = r.key) {
                is Key.Seed -> ffi.owned(r.active.network,
                    k.phrase ?: throw Failed("wallet locked \u2014 open the app and unlock first"),
                    r.psbtHex, live)
                is Key.Hardware -> ffi.ownedWatch(r.active.network, k.xpubsJson ?: throw Failed(MSG_NO_XPUBS),
                    r.psbtHex, live)
            }
        }
    }

    /** The owner of one requested address (the connect allowlist decision). */
    private fun ownerOf(r: Request, address: String): WcPinCheck.Owned? {
        val live = scan(r.binding, r.live)
        return guarded {
            when (val k = r.key) {
                is Key.Seed -> ffi.addressOwner(r.active.network,
                    k.phrase ?: throw Failed("wallet locked \u2014 open the app and unlock first"),
                    address, live)
                is Key.Hardware -> ffi.addressOwnerWatch(r.active.network, k.xpubsJson ?: throw Failed(MSG_NO_XPUBS),
                    address, live)
            }
        }
    }

    /** Run an FFI ownership call, surfacing any thrown error as [Failed]. */
    private fun <T> guarded(call: () -> T): T = try {
        call()
    } catch (e: Failed) {
        // A Failed already carries the intended message, such as the locked-wallet text, so it
        // passes through unchanged instead of being wrapped again.
        throw e
    } catch (e: Exception) {
        // An FFI error with a null message still gets a readable reason.
        throw Failed(e.message ?: "ownership check failed")
    }

    /** A thrown FFI/ownership error, or a missing prerequisite, that [run] converts to a refusal. */
    private class Failed(message: String) : Exception(message)

    /** The fail-closed refusal for an error caught in [run]. */
    private fun internal(e: Exception) =
        Step.Refuse("internal", e.message ?: "ownership check failed", null, true)

    companion object {
        /**
         * Which signer signs for this connection: the current keyring entry must be the active
         * account's and agree with the request's key on being a hardware device; anything else is
         * an account-mismatch refusal.
         */
        fun signer(r: Request, now: Entry?): Signer {
            val hw = r.key is Key.Hardware
            // A null entry, a different keyring id, or a hardware flag that disagrees with the key
            // type all refuse as ACCOUNT_MISMATCH.
            return if (now != null && now.id == r.active.keyringEntryId && now.hardware == hw) {
                if (hw) Signer.Hardware else Signer.Seed
            } else Signer.Refuse(refuse(WcAccountDecision.Reason.ACCOUNT_MISMATCH))
        }

        private fun refuse(reason: WcAccountDecision.Reason): Step.Refuse =
            WcAccountDecision.Reject(reason).let {
                // The refusal copies the code, message and immediacy that Reject defines for this
                // reason.
                Step.Refuse(it.code, it.message, reason, it.answerImmediately)
            }
        /**
         * Declining a prompt and needing a connect mid-request give the same refusal.
         */
        private fun notConnected(): Step.Refuse = refuse(WcAccountDecision.Reason.CONNECT_DECLINED)

        /** Declining a connect refuses without ever binding. */
        fun decline(): Step.Refuse = notConnected()

        /** The subaccounts an FFI ownership pass scans. Delegates to [WcPinCheck.scanSubaccounts]. */
        fun scan(binding: WcAccountBinding?, live: Collection<Int>): List<UInt> =
            WcPinCheck.scanSubaccounts(binding, live).map { it.toUInt() }

        /** Classify a sign failure, delegating to [WcPinCheck.signError]. */
        fun signError(raw: String?, fallback: String = "sign failed"): WcPinCheck.SignError =
            WcPinCheck.signError(raw, fallback)

        /** Whether this side sends the pairing accounts message: only a dialing side whose link asks for it. */
        fun sendsPairAccounts(link: String?, side: PairSide?): Boolean =
            side == PairSide.DIAL && WcPinCheck.wantsAccounts(link)

        /** The `accounts` message carrying the binding's addresses for the pairing. */
        fun pairAccountsJson(binding: WcAccountBinding): String = JSONObject()
            .put("type", "accounts")
            .put("request_id", PAIR_REQUEST_ID)
            .put("addresses", JSONArray(binding.addresses))
            .toString()

        /** Whether this side sends lifecycle events: only a dialing side whose link asks for them. */
        fun sendsEvents(link: String?, side: PairSide?): Boolean =
            side == PairSide.DIAL && WcPinCheck.wantsEvents(link)

        /** An event may only be emitted from the live session itself, and only when [mayEmit] allows it. */
        fun mayEmitFrom(gate: EventGate?, live: Any?, from: Any?): Boolean =
            from != null && from === live && mayEmit(gate, live)

        /** Whether the gate allows events and belongs to this live session. */
        fun mayEmit(gate: EventGate?, live: Any?): Boolean =
            gate != null && gate.allowed && live != null && gate.session === live

        const val EVENT_SESSION_ENDED = "session_ended"
        const val EVENT_REQUEST_RECEIVED = "request_received"

        /** WC has exactly two lifecycle events. */
        val EVENT_KINDS: Set<String> = setOf(EVENT_SESSION_ENDED, EVENT_REQUEST_RECEIVED)

        /** The `request_id` of the pairing accounts message. */
        const val PAIR_REQUEST_ID = "pair"

        /** `request_id` is included only when it is non-blank. */
        fun eventJson(kind: String, requestId: String?, atMs: Long): String {
            // An unknown kind throws IllegalArgumentException rather than emitting an unlisted
            // event.
            require(kind in EVENT_KINDS) { "unknown event kind: $kind" }
            val o = JSONObject().put("type", "event").put("kind", kind)
            // A null, empty or whitespace-only id is left out of the JSON entirely.
            if (!requestId.isNullOrBlank()) o.put("request_id", requestId)
            return o.put("at_ms", atMs).toString()
        }

        /**
         * A binding pinning the derived address for [subaccount] and [kind], or null when no valid
         * address was derived for them.
         */
        fun pinActive(
            keyringEntryId: String,
            network: String,
            subaccount: Int,
            kind: String,
            derived: Map<Pair<Int, String>, String>,
        ): WcAccountBinding? {
            val address = WcPinnedAddress(derived[subaccount to kind] ?: "", kind, subaccount)
            // A binding is returned only when the pinned address passes isValid; otherwise the
            // result is null.
            return if (address.isValid) WcAccountBinding(keyringEntryId, network, listOf(address)) else null
        }

        /** The kind key for an address kind. */
        fun kindOf(pref: AddressKindPref): String = when (pref) {
            // This when is exhaustive over AddressKindPref, so a new constant will not compile
            // until it has a kind key, which keeps kindLabel's lookup complete.
            AddressKindPref.TAPROOT_P2TR -> "taproot"
            AddressKindPref.SEGWIT_P2WPKH -> "segwit"
            AddressKindPref.NESTED_SEGWIT_P2SH_P2WPKH -> "nested"
            AddressKindPref.LEGACY_P2PKH -> "legacy"
        }

        /** The human name for a kind key, or the key itself when it names no address kind. */
        fun kindLabel(kind: String): String = AddressKindPref.entries
            .firstOrNull { kindOf(it) == kind }?.display ?: kind

        /**
         * Both hardware ownership paths use this message when no xpubs are loaded.
         */
        const val MSG_NO_XPUBS = "hardware wallet xpubs are not loaded; reconnect the device"
    }
}
