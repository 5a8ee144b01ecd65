package io.dalbeno.android.onboarding

import android.content.Context
import io.dalbeno.android.keystore.KeyringStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.ImportAccountScan

/**
 * Apply a completed import-account scan against `walletId`'s
 * tuple. Materializes every funded subaccount as a registered
 * tuple, and switches the active subaccount to the FIRST
 * funded one so the user lands on the most relevant address
 * post-import.
 */
suspend fun applyImportScan(
    job: Deferred<OnboardingViewModel.LoadState<ImportAccountScan>>?,
    viewModel: OnboardingViewModel,
    app: Context,
    walletId: String,
) {
    // A null job skips the await and also falls back to `_importScan.value`.
    val resolved = try {
        // A cancelled scan is treated as "no scan result" so the
        // trailing fallback reads `_importScan.value` instead.
        job?.await()
    } catch (_: CancellationException) {
        null
    }
    val scanState = resolved ?: viewModel._importScan.value
    val scan = (scanState as? OnboardingViewModel.LoadState.Ready)?.value
    // Reset before the null check, so a result is consumed at most once even when it isn't Ready.
    viewModel._importScan.value = OnboardingViewModel.LoadState.Idle
    if (scan == null) return
    // The order of `scan.funded` decides which subaccount becomes active. An empty list switches
    // nothing.
    val firstFunded = scan.funded.firstOrNull()
    withContext(Dispatchers.IO) {
        for (fa in scan.funded) {
            // Only register entries with index > 0.
            if (fa.index > 0u.toUInt()) {
                KeyringStore.ensureSubaccount(app, walletId, fa.index.toInt())
            }
        }
        // Switch active to the first funded subaccount IF it's
        // > 0 (otherwise the freshly-imported tuple's default
        // selection stands).
        if (
            firstFunded != null &&
            firstFunded.index > 0u.toUInt() &&
            KeyringStore.activeId(app) == walletId
        ) {
            KeyringStore.setActiveSubaccount(app, walletId, firstFunded.index.toInt())
        }
    }
    // Re-checked after the IO block. If another wallet became active during the scan, or no phrase
    // is pending, the view model is left as is.
    if (
        firstFunded != null &&
        firstFunded.index > 0u.toUInt() &&
        viewModel._pendingPhrase.value != null &&
        KeyringStore.activeId(app) == walletId
    ) {
        viewModel.setSubaccountIndex(firstFunded.index.toInt())
    }
}
