package io.dalbeno.android.pay

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * In-memory process-wide cache for the user's wallet master_pw, so
 * reads can be served without re-prompting on every use.
 *
 * Memory only: never persisted, so a fresh process starts locked.
 *
 * NULL SEMANTICS: readers of [masterPw] treat null as "needs unlock".
 *
 * THREAD-SAFETY: read/write touch [_masterPw], a `MutableStateFlow`.
 */
object PaySession {
    /** Idle-lock timeout. After this many ms without [touch] while
     *  [masterPw] is populated, the cache is cleared on the next read.
     *  5 minutes.
     */
    const val IDLE_TIMEOUT_MS: Long = 5L * 60L * 1000L

    /** Wall-clock anchor for the idle timeout. `0` when no pw is stored.
     *  Updated via [touch] / [setMasterPw], reset by [clearMasterPw].
     */
    @Volatile
    private var lastTouchMs: Long = 0L

    private val _masterPw = MutableStateFlow<String?>(null)

    /** Reactive StateFlow exposed to Compose consumers. Non-null while
     *  a pw is cached. */
    public val masterPw: StateFlow<String?> = _masterPw.asStateFlow()

    /** Caches `pw` and starts the idle timeout. Later calls overwrite. */
    public fun setMasterPw(pw: String) {
        _masterPw.value = pw
        // Without this, a leftover anchor of 0 would make the next freshness check treat the pw as
        // long expired and clear it at once.
        lastTouchMs = System.currentTimeMillis()
    }

    /**
     * Mark the cache as still-active for idle-timeout purposes. No-op
     * if [masterPw] is null (no pw to protect).
     */
    public fun touch() {
        // Keeps the anchor at 0 while locked, so touching never revives a cleared session.
        if (_masterPw.value == null) return
        lastTouchMs = System.currentTimeMillis()
    }

    /**
     * Returns the cached pw if (a) it's populated and (b) the idle-timeout
     * window has NOT elapsed since the last touch. If the window HAS
     * elapsed, clears the cache and returns `null`.
     */
    public fun masterPwIfFresh(): String? {
        val v = _masterPw.value ?: return null
        val now = System.currentTimeMillis()
        // Strict comparison: a read exactly 300000 ms after the last touch still returns the pw;
        // 300001 ms clears it.
        if (now - lastTouchMs > IDLE_TIMEOUT_MS) {
            // Because isUnlocked reads through here, even a status check can clear the pw, and
            // masterPw collectors then see null.
            clearMasterPw()
            return null
        }
        return v
    }

    /** Wipes the cached pw and resets the idle anchor. */
    public fun clearMasterPw() {
        _masterPw.value = null
        lastTouchMs = 0L
    }

    /** True iff [masterPwIfFresh] would return non-null right now
     *  (honors the idle-timeout). */
    public val isUnlocked: Boolean
        get() = masterPwIfFresh() != null
}
