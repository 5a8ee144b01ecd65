package io.dalbeno.android.pay

/**
 * Pay's orchestrator slot — a no-op singleton. No logic fires.
 */
internal object PayOrchestratorNoop {

    /**
     * Stub shaped like `() -> Unit`. Does nothing.
     */
    operator fun invoke() {
        // Deliberately empty.
    }
}
