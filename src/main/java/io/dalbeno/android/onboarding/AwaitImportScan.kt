package io.dalbeno.android.onboarding

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import uniffi.dalbeno_wallet_ffi.ImportAccountScan

/**
 * Await the import-account scan deferred, but **only publish its result
 * back to the model if `_pendingPhrase` still equals the phrase this scan
 * was launched for**. A cancelled scan publishes nothing.
 */
private suspend fun awaitImportScan(
    job: Deferred<OnboardingViewModel.LoadState<ImportAccountScan>>,
    model: OnboardingViewModel,
    phrase: String,
) {
    val state = try {
        job.await()
    } catch (_: CancellationException) {
        return
    }
    // Drops a stale result when the pending phrase changed while this scan was running.
    if (model._pendingPhrase.value == phrase) {
        model._importScan.value = state
    }
}
