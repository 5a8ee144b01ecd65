package io.dalbeno.android.onboarding

import java.util.concurrent.CancellationException
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.ImportAccountScan
import uniffi.dalbeno_wallet_ffi.scanImportAccounts

/** Run the import-account scan and convert any non-cancel throwable to a Failed state. */
internal suspend fun scanImport(phrase: String, net: FfiNetwork): OnboardingViewModel.LoadState<ImportAccountScan> =
    try {
        OnboardingViewModel.LoadState.Ready(scanImportAccounts(phrase, net))
    } catch (t: CancellationException) {
        // Cancellation is rethrown so the coroutine still cancels instead of reporting a Failed
        // state.
        throw t
    } catch (t: Throwable) {
        // A fallback message is used when the throwable has no message.
        OnboardingViewModel.LoadState.Failed(t.message ?: "scan failed")
    }
