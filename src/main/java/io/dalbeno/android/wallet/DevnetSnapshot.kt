/*
 * Saves a devnet snapshot through devnetControlPanelRun with DevnetSnapshotAction and, unlike the
 * other wrappers, calls no refresh afterwards.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal suspend fun devnetSnapshot(
    busy: MutableState<Boolean>,
    status: MutableState<String>,
) {
    devnetControlPanelRun(busy, status, "Saving snapshot…", DevnetSnapshotAction)
}
