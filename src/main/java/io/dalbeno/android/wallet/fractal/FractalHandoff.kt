package io.dalbeno.android.wallet.fractal

import android.content.Context
import io.dalbeno.android.wallet.AddressKindPref
import uniffi.dalbeno_wallet_ffi.Addresses

/**
 * Single-slot, in-memory handoff of a [FractalDraft] to the Fractal screen.
 */
object FractalHandoff {
    @Volatile private var pending: FractalDraft? = null

    fun set(d: FractalDraft) {
        // A newer draft replaces one not yet taken, so only the last set is delivered.
        pending = d
    }

    /**
     * Stages the draft the swap form's Fractal entry opens with, for the open wallet: a deposit of
     * [amountText] FB to this wallet's address of the active kind, or a redeem of [amountText] frFB
     * whose destination is picked on the redeem screen. False when no wallet or address is open.
     */
    fun stageFromSwap(ctx: Context, pair: FractalPair, amountText: String, addresses: Addresses?): Boolean {
        val opening = currentFractalOpening(ctx) ?: return false
        val base = FractalSwapForm.parseFb(amountText) ?: 0L
        set(when (pair) {
            FractalPair.DEPOSIT -> FractalDraft.Deposit(opening, base,
                AddressKindPref.entries.firstOrNull { it.toFfi() == opening.kind }?.resolveAddress(addresses) ?: return false)
            FractalPair.REDEEM -> FractalDraft.Redeem(opening, base.toString(), FractalRecipient.destinationInitial())
        })
        return true
    }

    /** Returns the pending draft (if any) and clears it, so a stale draft can't re-populate a later open. */
    fun take(): FractalDraft? = pending.also { pending = null }
}
