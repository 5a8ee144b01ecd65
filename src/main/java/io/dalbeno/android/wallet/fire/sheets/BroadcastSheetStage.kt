/*
 * Broadcasts the prepared transaction hex of a Quoted stage; passing any other stage type throws
 * ClassCastException.
 */
package io.dalbeno.android.wallet.fire.sheets

import uniffi.dalbeno_wallet_ffi.FfiNetwork

internal suspend fun broadcastSheetStage(network: FfiNetwork, stage: SheetStage): String {
    val quoted = (stage as SheetStage.Quoted).prep
    return uniffi.dalbeno_wallet_ffi.broadcastFirePreparation(network, quoted.txHex)
}
