/*
 * Zero-argument callback that passes the captured leaf to the pick handler when invoked.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.XChainAssetLeafFfi

internal class ChoosePairPhaseLeafPick(private val onPick: Function1<XChainAssetLeafFfi, Unit>, private val leaf: XChainAssetLeafFfi) : Function0<Unit> {
    override fun invoke() {
        onPick.invoke(leaf)
    }
}
