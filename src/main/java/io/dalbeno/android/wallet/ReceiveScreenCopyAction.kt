/*
 * Click callback that puts the displayed text on the clipboard, then sets the shared copied flag.
 */
package io.dalbeno.android.wallet

import android.content.Context

import androidx.compose.runtime.MutableState

import io.dalbeno.android.security.setClipboardAutoWipe

import kotlinx.coroutines.CoroutineScope

internal class ReceiveScreenCopyAction(
    private val ctx: Context,
    private val clipboardLabel: String,
    private val displayed: String,
    private val scope: CoroutineScope,
    private val copied: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setClipboardAutoWipe(ctx, clipboardLabel, displayed, scope, sensitive = false)
        // The flag is set only after the clipboard call returns, so a throw leaves it false.
        copied.value = true
    }
}
