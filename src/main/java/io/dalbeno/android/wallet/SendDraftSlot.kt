package io.dalbeno.android.wallet

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The send-draft handoff slot around an injected [MutableStateFlow], so the
 * operations are testable without the Android application.
 *
 * All updates are compare-and-set loops, so a newer draft placed in the slot
 * concurrently is never overwritten.
 */
class SendDraftSlot(private val slot: MutableStateFlow<SendDraft?>) {

    /** If the slot still holds [sent] (same id), replaces it with a copy whose
     *  `autoAdvance` is false and returns that copy. Otherwise returns null and leaves
     *  the slot unchanged. */
    fun consumeAtSign(sent: SendDraft?): SendDraft? {
        sent ?: return null
        while (true) {
            val cur = slot.value
            // Matched by id, so an edited copy of the same draft still counts as sent.
            if (cur == null || cur.id != sent.id) return null
            val forSeed = cur.copy(autoAdvance = false)
            // A failed set means another writer changed the slot; the loop re-reads and re-checks
            // the id.
            if (slot.compareAndSet(cur, forSeed)) return forSeed
        }
    }

    /** Clears the slot iff it still holds [consumed] (same id). Returns true when it
     *  actually cleared. */
    fun clearIf(consumed: SendDraft?): Boolean {
        consumed ?: return false
        while (true) {
            val cur = slot.value
            val drop = cur?.id == consumed.id
            val next = if (drop) null else cur
            // When nothing is dropped, cur is written back, which succeeds only if the slot is
            // unchanged since the read.
            if (slot.compareAndSet(cur, next)) return drop
        }
    }

    /** Clears the slot only when it holds a draft with `fromCards` set; any other
     *  draft is preserved. Returns true when it actually cleared. */
    fun clearFromCards(): Boolean {
        while (true) {
            val cur = slot.value
            val drop = cur?.fromCards == true
            val next = if (drop) null else cur
            if (slot.compareAndSet(cur, next)) return drop
        }
    }
}
