/*
 * Singleton function object that calls devnetSnapshotNow, typed as a Unit-returning action for
 * devnetControlPanelRun.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.devnetSnapshotNow

internal object DevnetSnapshotAction : () -> Unit {
    override fun invoke() = devnetSnapshotNow()
}
