package io.dalbeno.android.wallet

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

// "Save to device" menu item: closes the menu and opens the save dialog with a
// file name derived from the MIME type.
fun graphicSaveAction(
    saver: ManagedActivityResultLauncher<String, Uri?>,
    mime: String,
    menu: MutableState<Boolean>,
): () -> Unit = {
    menu.value = false
    saver.launch(graphicFileName(mime))
}
