package io.dalbeno.android.main

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Clears the copied flag after two seconds. */
internal suspend fun mainShellCopiedReset(copied: MutableState<Boolean>) {
    // The wait is 2000 ms. If cancelled during the wait, the flag stays true.
    delay(2000)
    copied.value = false
}
