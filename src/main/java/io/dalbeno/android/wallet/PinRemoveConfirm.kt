/*
 * Confirm callback for PIN removal that updates storage and two shared Compose flags.
 */
package io.dalbeno.android.wallet

import android.content.Context

import androidx.compose.runtime.MutableState

import io.dalbeno.android.security.PinStore

// Clears the stored PIN and closes the remove confirmation.
internal class PinRemoveConfirm(
    private val ctx: Context,
    private val pinSet: MutableState<Boolean>,
    private val confirmRemovePin: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        PinStore.clear(ctx)
        // Mirrors the cleared store so the screen stops showing a PIN as set.
        pinSet.value = false
        confirmRemovePin.value = false
    }
}
