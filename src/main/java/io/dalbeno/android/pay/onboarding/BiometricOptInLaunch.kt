package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState
import io.dalbeno.android.security.BiometricGate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * On-click work of the biometric opt-in button: flip [busy], run
 * [BiometricGate.authenticate] on the carried [scope], save the result into
 * [draft], reset [busy], then advance.
 */
internal class BiometricOptInLaunch(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val draft: OnboardingDraftStore,
    private val onNext: () -> Unit,
) : () -> Unit {
    /** Mirrors `onClick = { busy = true; scope.launch { ...; busy = false } }`. */
    override fun invoke() {
        // Set before launching, so the button shows busy for the whole prompt and not only once
        // the coroutine starts.
        busy.value = true
        scope.launch {
            val optedIn = BiometricGate.authenticate(
                "Confirm DALBENO Pay unlock",
            )
            // Saved before onNext runs, so the next step sees the outcome of the prompt.
            draft.biometricOpted = optedIn
            busy.value = false
            onNext()
        }
    }
}
