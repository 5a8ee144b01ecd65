package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Submits the keystore export with the entered password. */
class ExportKeystoreConfirmAction(
    private val onExport: (String) -> Unit,
    private val pw: MutableState<String>,
) : () -> Unit {
    /**
     * The password is read when the action runs, so the latest typed value is exported.
     */
    override fun invoke() {
        onExport(pw.value)
    }
}
