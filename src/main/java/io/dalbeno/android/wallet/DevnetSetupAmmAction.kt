/*
 * Singleton function object that calls devnetSetupAmm, typed as a Unit-returning action for
 * devnetControlPanelRun.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.devnetSetupAmm

internal object DevnetSetupAmmAction : () -> Unit {
    override fun invoke() = devnetSetupAmm()
}
