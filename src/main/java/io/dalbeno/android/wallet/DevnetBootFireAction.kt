/*
 * Wraps devnetBootFireOneDeploy as a singleton no-argument function object that returns a list of
 * strings.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.devnetBootFireOneDeploy

internal object DevnetBootFireAction : () -> List<String> {
    override fun invoke() = devnetBootFireOneDeploy()
}
