package io.dalbeno.android.wallet

import androidx.compose.runtime.mutableStateOf

/**
 * MultisendPlanHandoff — process-scoped one-shot stash that carries MultiSend rows,
 * together with a fee rate and a source flag, between screens. Mirrors
 * [MultisendHandoff] shape; [take] self-clears the rows, [clear] resets everything.
 */
object MultisendPlanHandoff {

    /**
     * take() clears only the rows. The fee rate and the cards flag stay until the next set() or
     * clear().
     */
    private val state = mutableStateOf<List<MultisendComposerRow>?>(null)

    /** Fee rate (sat/vB) carried alongside the rows; `null` when none was given. */
    private val feeState = mutableStateOf<Float?>(null)

    /** `true` marks a handoff whose rows came from the cards path. Defaults `false`. */
    private val fromCardsState = mutableStateOf(false)

    /**
     * All three are overwritten, so an omitted fee becomes null and fromCards becomes false.
     */
    fun set(rows: List<MultisendComposerRow>, feeRateSatPerVb: Float? = null, fromCards: Boolean = false) {
        state.value = rows
        feeState.value = feeRateSatPerVb
        fromCardsState.value = fromCards
    }

    /** True when the live handoff was set by the cards path (see [fromCardsState]).
     *  Read non-consuming. */
    fun fromCards(): Boolean = fromCardsState.value

    /** Returns the stashed row list (or empty) and clears the slot. Consume-on-read. */
    fun take(): List<MultisendComposerRow> {
        // The fee rate and the flag survive this call; use clear() to reset them.
        val v = state.value ?: emptyList()
        state.value = null
        return v
    }

    /** Fee rate stored with the rows, or `null`. Read non-consuming; [take] leaves it set. */
    fun feeRate(): Float? = feeState.value

    /** Read without clearing the slot. */
    fun peek(): List<MultisendComposerRow> = state.value ?: emptyList()

    /** Resets rows, fee rate and source flag. */
    fun clear() {
        state.value = null
        feeState.value = null
        fromCardsState.value = false
    }
}
