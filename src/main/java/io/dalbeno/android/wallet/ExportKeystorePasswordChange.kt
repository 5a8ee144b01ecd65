package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Stores the export password as it is typed. */
class ExportKeystorePasswordChange(private val pw: MutableState<String>) : (String) -> Unit {
    override fun invoke(v: String) {
        // Every keystroke is stored as typed, with no trimming or length limit.
        pw.value = v
    }
}
