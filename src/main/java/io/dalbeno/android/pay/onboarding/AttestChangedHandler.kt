/*
 * Copies each new checkbox value straight into the shared attest state, without any validation.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

/** Binding to the attestation checkbox. */
internal class AttestChangedHandler(
    private val attest: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) { attest.value = it }
}
