package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/**
 * The `onDismiss` action of the export-backup info view: closes the view.
 */
internal fun settingsInfoDismiss(infoOpen: MutableState<Boolean>): () -> Unit =
    { infoOpen.value = false }
