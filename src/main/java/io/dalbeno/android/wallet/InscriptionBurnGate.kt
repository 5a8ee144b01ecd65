package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.InscriptionBurnKind
import uniffi.dalbeno_wallet_ffi.InscriptionBurnWarning

/**
 * BurnProtect (inscription/alkane burn protection) — the gate logic.
 *
 * This gate only decides whether to ask the user and enforces that a signature
 * can only proceed once the burn set was acknowledged for that quote — it does
 * NOT re-derive the burn set.
 *
 * Pure Kotlin (no Android deps). The encrypted persistence lives in
 * [InscriptionBurnWarnStore].
 *
 * Per-wallet, ask-by-default, parent reveals always confirmed.
 */
object InscriptionBurnGate {

    /** Build the per-wallet preference key — per-network + per-wallet so one
     *  wallet's choice neither leaks to nor mutes another's. */
    fun key(network: FfiNetwork, walletAddress: String): String {
        // Lowercasing and trimming mean an address that differs only in case or surrounding
        // whitespace shares one preference.
        val net = network.name.lowercase()
        val addr = walletAddress.trim().lowercase()
        return "burnwarn:$net:$addr"
    }

    // Storage flips the sense to "off" so a fresh key (default true) is never
    // confused with an explicit opt-out.
    private const val ON = "on"
    /**
     * Only this exact value mutes the warning, so any other stored string still reads as enabled.
     */
    private const val OFF = "off"

    /** encode `true` → "on", `false` → "off". */
    fun encode(enabled: Boolean): String = if (enabled) ON else OFF

    /** decode: only an explicit "off" mutes. Unknown / legacy / "on" / null → ask. */
    fun decode(stored: String?): Boolean = stored != OFF

    /**
     * Whether the user must confirm before signing. A parent reveal always needs
     * confirmation; any other non-empty burn set needs it only while the toggle is on.
     */
    fun needsConfirm(
        burns: List<InscriptionBurnWarning>,
        enabled: Boolean,
    ): Boolean {
        // A parent reveal is never signed silently — even with the toggle OFF.
        if (burns.any { it.kind == InscriptionBurnKind.PARENT_REVEALS_INSCRIPTION }) return true
        // Other burns: ask only when enabled and the set is non-empty.
        return enabled && burns.isNotEmpty()
    }

    /**
     * May the app present a signature for this (quote, toggle, ack, burns)?
     *
     * Identity is the composed quote txid, so an acknowledgement is per-quote — a
     * different quote (different txid) invalidates it.
     */
    fun canSign(
        burns: List<InscriptionBurnWarning>,
        enabled: Boolean,
        ackedTxid: String?,
        quoteTxid: String,
    ): Boolean {
        // With nothing to confirm, no acknowledgement is required at all.
        if (!needsConfirm(burns, enabled)) return true
        // A null acknowledgement never matches, because quoteTxid is non-null, so signing stays
        // blocked until this exact quote is acked.
        return ackedTxid == quoteTxid
    }

    /** Count of candidate inscriptions NOT called out by name (the "+N more"). */
    fun hiddenCount(w: InscriptionBurnWarning): Int =
        (w.candidateTotal.toInt() - w.candidateIds.size).coerceAtLeast(0)

    /** Read the per-wallet preference (a blank/null wallet address is the
     *  safest value, true). */
    fun enabled(prefs: Prefs, network: FfiNetwork, walletAddress: String?): Boolean {
        val addr = walletAddress
        // No address means no key, so the gate always asks instead of reading a shared or
        // empty-keyed value.
        if (addr.isNullOrBlank()) return true
        return decode(prefs.get(key(network, addr)))
    }

    /** Write the per-wallet preference; no-op for a blank/null wallet address. */
    fun setEnabled(prefs: Prefs, network: FfiNetwork, walletAddress: String?, enabled: Boolean) {
        val addr = walletAddress
        // With no key to write, "don't show again" cannot take effect for an unknown wallet.
        if (addr.isNullOrBlank()) return
        prefs.put(key(network, addr), encode(enabled))
    }

    /** Returns the now-effective `enabled` after the checkbox update. */
    fun confirm(prefs: Prefs, network: FfiNetwork, walletAddress: String?, dontShowAgain: Boolean): Boolean {
        // The value is re-read rather than returned as false, so a blank address, whose write is
        // skipped, still reports true.
        if (dontShowAgain) setEnabled(prefs, network, walletAddress, false)
        return enabled(prefs, network, walletAddress)
    }

    /** Minimal read/write seam for the gate's preference storage. */
    interface Prefs {
        fun get(key: String): String?
        fun put(key: String, value: String)
    }
}
