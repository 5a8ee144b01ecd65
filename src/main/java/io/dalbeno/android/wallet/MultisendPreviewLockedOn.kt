/*
 * Factory giving each call a fresh Compose state that holds null, meaning nothing is locked on.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial locked-on state: empty. */
private object MultisendPreviewLockedOn : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> {
        return mutableStateOf<String?>(null)
    }
}
