package io.dalbeno.android.wallet

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

// Saves the expanded asset ids as a plain list and restores them into a
// snapshot state list.
val ExpandedAssetsSaver: Saver<androidx.compose.runtime.snapshots.SnapshotStateList<String>, Any> =
    listSaver<androidx.compose.runtime.snapshots.SnapshotStateList<String>, String>(
        save = { it.toList() },
        restore = ExpandedAssetsRestorer,
    )
