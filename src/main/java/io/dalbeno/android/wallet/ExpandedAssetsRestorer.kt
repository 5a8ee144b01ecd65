/*
 * Rebuilds observable snapshot state of expanded asset ids from a saved list.
 */
package io.dalbeno.android.wallet

/** Restore-side closure of ExpandedAssetsSaver. */
val ExpandedAssetsRestorer: (List<String>) -> androidx.compose.runtime.snapshots.SnapshotStateList<String> = { restored ->
    androidx.compose.runtime.mutableStateListOf<String>().apply {
        // Copies the entries in order, duplicates included.
        addAll(restored)
    }
}
