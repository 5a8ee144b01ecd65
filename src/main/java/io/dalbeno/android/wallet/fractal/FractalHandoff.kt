package io.dalbeno.android.wallet.fractal

/**
 * Single-slot, in-memory handoff of a [FractalDraft] to the Fractal screen.
 */
object FractalHandoff {
    @Volatile private var pending: FractalDraft? = null

    fun set(d: FractalDraft) {
        // A newer draft replaces one not yet taken, so only the last set is delivered.
        pending = d
    }

    /** Returns the pending draft (if any) and clears it, so a stale draft can't re-populate a later open. */
    fun take(): FractalDraft? = pending.also { pending = null }
}
