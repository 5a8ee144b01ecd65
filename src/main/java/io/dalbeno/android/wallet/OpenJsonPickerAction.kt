package io.dalbeno.android.wallet

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

/** Launch the file picker for JSON keystore files. */
internal class OpenJsonPickerAction(
    private val filePicker: ManagedActivityResultLauncher<String, Uri?>,
) : () -> Unit {
    override fun invoke() {
        // The launcher takes a MIME type here, which narrows the picker to JSON files.
        filePicker.launch("application/json")
    }

}
