/*
 * Effect cleanup: when disposed, it closes the session of the held DieselReview stage, but only if
 * approveStarted is still false.
 */
package io.dalbeno.android.wallet.lending

import androidx.compose.runtime.DisposableEffectResult
import java.util.concurrent.atomic.AtomicBoolean

internal class DisposeSession(private val approveStarted: AtomicBoolean, private val st: LendingStage) : DisposableEffectResult{
    override fun dispose() {
        if (!approveStarted.get()) {
            (st as LendingStage.DieselReview).session.close()
        }
    }
}
