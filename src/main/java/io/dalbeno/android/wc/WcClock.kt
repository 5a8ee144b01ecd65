package io.dalbeno.android.wc

import android.os.SystemClock

/**
 * A clock for WalletConnect that is guaranteed readable.
 *
 * Uses `SystemClock.elapsedRealtime` when it can be read; if it throws, falls back to
 * `System.nanoTime` converted to milliseconds.
 */
internal object WcClock {
    /**
     * The probe runs once. The chosen source is then used for the object's lifetime. Nanoseconds
     * divide to milliseconds: 2_500_000_000 gives 2500.
     */
    private val source: () -> Long =
        runCatching { SystemClock.elapsedRealtime() }.fold(
            onSuccess = { { SystemClock.elapsedRealtime() } },
            onFailure = { { System.nanoTime() / 1_000_000 } },
        )

    /** Monotonic milliseconds. */
    fun nowMs(): Long = source()
}
