package io.dalbeno.android.security

import android.content.Context
import android.os.SystemClock
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import kotlin.ranges.coerceAtMost
import kotlin.ranges.coerceIn

/**
 * Local app-unlock PIN: salted PBKDF2-HMAC-SHA256 hash in private prefs. Length 4–8.
 *
 * Brute-force throttle (elapsed-realtime, monotonic): misses below
 * [FREE_ATTEMPTS] carry no wait; from then on an exponential cooldown from
 * [BASE_WAIT_MS] capped at [MAX_WAIT_MS]. At [MAX_ATTEMPTS] consecutive misses
 * the store LOCKS OUT until the attempts are reset or the PIN is set or cleared.
 */
object PinStore {
    private const val PREFS = "dalbeno_pin"
    private const val KEY_HASH = "hash"
    private const val KEY_SALT = "salt"
    private const val KEY_LEN = "len"
    private const val KEY_FAILS = "fails"
    private const val KEY_WAIT_TILL = "wait_till_elapsed"
    private const val KEY_WAIT_MS = "wait_ms"
    private const val KEY_LOCKED = "locked_out"
    /**
     * Work factor per PIN check; both set and verify use this count, so changing it makes existing
     * stored hashes fail to match.
     */
    private const val ITERATIONS = 50_000
    /**
     * 256 bits yields a 32-byte hash, the same size as the salt.
     */
    private const val HASH_LEN_BITS = 256

    const val MAX_ATTEMPTS = 10
    private const val FREE_ATTEMPTS = 3
    private const val BASE_WAIT_MS = 30_000L
    private const val MAX_WAIT_MS = 3_600_000L

    /** Cooldown for the Nth consecutive failure (0 ⇒ no wait). */
    fun waitAfter(fails: Int): Long {
        if (fails < FREE_ATTEMPTS) return 0L
        val exp = fails - FREE_ATTEMPTS
        // Capping the shift at 20 keeps the Long from overflowing. Counts 3, 4, 5 give 30 s, 60 s,
        // 120 s; by 9 misses it is 1,920 s, and 3,600 s caps anything higher.
        val wait = BASE_WAIT_MS shl exp.coerceAtMost(20)
        return wait.coerceAtMost(MAX_WAIT_MS)
    }

    sealed class Attempt {
        object Allowed : Attempt()
        data class Wait(val ms: Long) : Attempt()
        object LockedOut : Attempt()
    }

    /**
     * Gate for verification. [nowMs] is elapsed-realtime (injectable for tests).
     * A stored deadline further out than the stored wait is re-anchored to
     * now plus that wait.
     */
    fun attempt(ctx: Context, nowMs: Long = SystemClock.elapsedRealtime()): Attempt {
        val p = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (p.getBoolean(KEY_LOCKED, false)) return Attempt.LockedOut
        var till = p.getLong(KEY_WAIT_TILL, 0L)
        // No stored deadline reads as 0, so the gate is open.
        if (nowMs >= till) return Attempt.Allowed
        // If a deadline exists but its wait is missing, treat it as the maximum; coercion also
        // bounds corrupt or negative values.
        val waitMs = p.getLong(KEY_WAIT_MS, MAX_WAIT_MS).coerceIn(0L, MAX_WAIT_MS)
        // Elapsed-realtime restarts at boot, so a deadline from an earlier boot can sit far ahead
        // of now. Re-anchoring keeps the remaining wait at most one stored wait.
        if (till - nowMs > waitMs) {
            till = nowMs + waitMs
            // Commit synchronously so a re-read sees the re-anchored deadline.
            p.edit().putLong(KEY_WAIT_TILL, till).commit()
            // A stored wait of 0 re-anchors to now, which opens the gate.
            if (nowMs >= till) return Attempt.Allowed
        }
        return Attempt.Wait(till - nowMs)
    }

    fun isLockedOut(ctx: Context): Boolean =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_LOCKED, false)

    fun resetAttempts(ctx: Context) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .remove(KEY_FAILS).remove(KEY_WAIT_TILL).remove(KEY_WAIT_MS).remove(KEY_LOCKED)
            .commit()
    }

    sealed class Verify {
        object Ok : Verify()
        object Wrong : Verify()
        data class Wait(val ms: Long) : Verify()
        object LockedOut : Verify()
    }

    /**
     * Throttled verification. The PIN hash only runs when the gate is open:
     * wrong → record a failure (arm cooldown / lock out at MAX);
     * right → reset the counter. [nowMs] is injectable for tests.
     */
    fun verifyLimited(ctx: Context, pin: CharArray, nowMs: Long = SystemClock.elapsedRealtime()): Verify {
        when (val a = attempt(ctx, nowMs)) {
            is Attempt.LockedOut -> return Verify.LockedOut
            is Attempt.Wait -> return Verify.Wait(a.ms)
            is Attempt.Allowed -> Unit
        }
        // A correct PIN clears the counter, the cooldown and the lockout flag.
        if (verify(ctx, pin)) { resetAttempts(ctx); return Verify.Ok }
        val p = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // Counts consecutive misses; only resetAttempts, set and clear bring it back to zero.
        val fails = p.getInt(KEY_FAILS, 0) + 1
        val ed = p.edit().putInt(KEY_FAILS, fails)
        if (fails >= MAX_ATTEMPTS) {
            // commit: the lockout flag is what blocks further guesses
            ed.putBoolean(KEY_LOCKED, true).commit()
            return Verify.LockedOut
        }
        // The first misses (below 3) return Wrong with no deadline.
        val wait = waitAfter(fails)
        // A deadline of 0 means no cooldown.
        ed.putLong(KEY_WAIT_TILL, if (wait > 0) nowMs + wait else 0L)
            .putLong(KEY_WAIT_MS, wait).commit()
        return if (wait > 0) Verify.Wait(wait) else Verify.Wrong
    }

    /** Seconds of the first cooldown ([BASE_WAIT_MS]), the wait shown after a throttled miss. */
    const val COUNTDOWN_SECONDS = (BASE_WAIT_MS / 1000).toInt()

    /** Where a confirmation attempt with the PIN landed. */
    enum class AttemptTier { MATCH, NORMAL, COUNTDOWN, LOCKED_OUT }

    /** [verifyLimited] for a typed PIN, as a tier. */
    fun verify(ctx: Context, pin: String): AttemptTier {
        val chars = pin.toCharArray()
        try {
            return when (verifyLimited(ctx, chars)) {
                is Verify.Ok -> AttemptTier.MATCH
                is Verify.Wrong -> AttemptTier.NORMAL
                is Verify.Wait -> AttemptTier.COUNTDOWN
                is Verify.LockedOut -> AttemptTier.LOCKED_OUT
            }
        } finally {
            chars.fill(' ')
        }
    }

    fun isSet(ctx: Context) =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).let {
            it.contains(KEY_HASH) && it.contains(KEY_SALT)
        }

    /** Set a 4–8 digit PIN (returns false otherwise). */
    fun set(ctx: Context, pin: CharArray): Boolean {
        // Rejects the PIN before hashing, so nothing is stored for a bad length.
        if (pin.size !in 4..8) return false
        if (!pin.all { it.isDigit() }) return false
        // Fresh random salt per set, so the same PIN hashes differently each time.
        val salt = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val hash = pbkdf2(pin, salt) ?: return false
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_SALT, Base64.encodeToString(salt, Base64.NO_WRAP))
            .putString(KEY_HASH, Base64.encodeToString(hash, Base64.NO_WRAP))
            .putInt(KEY_LEN, pin.size)
            .remove(KEY_FAILS).remove(KEY_WAIT_TILL).remove(KEY_WAIT_MS).remove(KEY_LOCKED)
            .apply()
        return true
    }

    /** Constant-time compare of the derived hash against the stored one. */
    fun verify(ctx: Context, pin: CharArray): Boolean {
        val p = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // No PIN stored means verification always fails.
        val salt = p.getString(KEY_SALT, null)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: return false
        val stored = p.getString(KEY_HASH, null)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: return false
        val candidate = pbkdf2(pin, salt) ?: return false
        // Length must match before the loop indexes stored by candidate's indices.
        if (candidate.size != stored.size) return false
        var diff = 0
        // No early exit: every byte is compared, so timing doesn't reveal where the first mismatch
        // is.
        for (i in candidate.indices) diff = diff or (candidate[i].toInt() xor stored[i].toInt())
        return diff == 0
    }

    /**
     * Also drops the throttle state and lockout.
     */
    fun clear(ctx: Context) =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply()

    fun length(ctx: Context): Int =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_LEN, 6)

    /**
     * Any provider exception yields null, which callers treat as failure.
     */
    private fun pbkdf2(pin: CharArray, salt: ByteArray): ByteArray? = runCatching {
        val spec = PBEKeySpec(pin, salt, ITERATIONS, HASH_LEN_BITS)
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
    }.getOrNull()
}
