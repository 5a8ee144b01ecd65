package io.dalbeno.android.wallet

/** Initial state of the explorer overlay's open flag (closed). */
val ExplorerOpenInitializer: () -> androidx.compose.runtime.MutableState<Boolean> = {
    androidx.compose.runtime.mutableStateOf(false)
}
