package io.dalbeno.android.wallet

/** Initial, empty list of expanded asset ids. */
val ExpandedAssetsInitializer: () -> androidx.compose.runtime.snapshots.SnapshotStateList<String> = {
    androidx.compose.runtime.mutableStateListOf<String>()
}
