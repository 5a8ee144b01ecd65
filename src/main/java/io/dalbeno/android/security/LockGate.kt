package io.dalbeno.android.security

import android.os.SystemClock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * In-process lock state for auto-locking after a period in the background.
 *
 * [onPaused] records when the app left the foreground. When it comes back
 * ([onResumed]) while unlocked and at least the timeout has passed, the gate
 * raises [lockRequested]. [consumeLockRequest] clears the request.
 */
object LockGate {
    const val DEFAULT_TIMEOUT_MS: Long = 30_000

    @Volatile private var pausedAt: Long? = null
    @Volatile private var pinPassedAt: Long? = null
    @Volatile private var unlockedNow: Boolean = false

    private val _lockRequested = MutableStateFlow(false)
    val lockRequested: StateFlow<Boolean> = _lockRequested.asStateFlow()

    /**
     * Records the time the app left the foreground. We rely on
     * `SystemClock.elapsedRealtime()` so the timer keeps ticking even if
     * the user changes the wall-clock time or the device sleeps.
     */
    fun onPaused() {
        pausedAt = SystemClock.elapsedRealtime()
    }

    /**
     * When the app comes back to the foreground, we compare the elapsed
     * time against the threshold. If we've been gone longer, we set
     * [lockRequested] and return true.
     */
    fun onResumed(timeoutMs: Long = DEFAULT_TIMEOUT_MS): Boolean {
        val paused = pausedAt
        // Cleared on every resume, so a second resume with no pause in between never locks.
        pausedAt = null
        // No lock is requested if the app was never paused or is not currently unlocked.
        return if (paused != null && unlockedNow) {
            val elapsed = SystemClock.elapsedRealtime() - paused
            // Inclusive boundary. For example, paused at 10_000 and resumed at 40_000 gives an
            // elapsed time of 30_000, which locks under the default.
            if (elapsed >= timeoutMs) {
                _lockRequested.value = true
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Records that a PIN was just entered; [consumePinPass] accepts it
     * within [PIN_PASSTHROUGH_WINDOW_MS] after this point.
     */
    fun notePinPassed() {
        pinPassedAt = SystemClock.elapsedRealtime()
    }

    fun consumePinPass(): Boolean {
        val ts = pinPassedAt ?: return false
        // Single-use. The pass is cleared even when it has expired.
        pinPassedAt = null
        // Strict comparison, so a check exactly 60_000 ms later is rejected.
        return SystemClock.elapsedRealtime() - ts < PIN_PASSTHROUGH_WINDOW_MS
    }

    /**
     * Clears the pending lock request and marks the app as no longer
     * unlocked.
     */
    fun consumeLockRequest() {
        _lockRequested.value = false
        // Later resumes cannot request another lock until markUnlocked(true) is called.
        unlockedNow = false
    }

    /**
     * Sets whether the app is currently unlocked; the timeout only
     * requests a lock while it is.
     */
    fun markUnlocked(unlocked: Boolean) {
        unlockedNow = unlocked
    }

    private const val PIN_PASSTHROUGH_WINDOW_MS: Long = 60_000
}
