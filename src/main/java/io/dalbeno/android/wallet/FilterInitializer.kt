package io.dalbeno.android.wallet

/** Initial state of the asset list filter. */
val FilterInitializer: () -> androidx.compose.runtime.MutableState<AssetsFilter> = {
    androidx.compose.runtime.mutableStateOf(AssetsFilter.ALL)
}
