package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimePool

/**
 * The asset a send carries: [Btc], or an [Alkane] identified by block and tx.
 * Alkane labels are looked up by their `block:tx` id.
 */
internal sealed interface SendAsset {
    data object Btc : SendAsset
    /**
     * Both parts are joined as "block:tx", e.g. Alkane("2","0") is looked up as "2:0".
     */
    data class Alkane(val block: String, val tx: String) : SendAsset

    /**
     * The chip label and the title use the same "block:tx" key.
     */
    fun chipLabel(network: FfiNetwork, poolByLpId: Map<String, RealtimePool>): String = when (this) {
        Btc -> "BTC"
        is Alkane -> sendChipLabel(network, "$block:$tx", poolByLpId)
    }

    fun label(network: FfiNetwork, poolByLpId: Map<String, RealtimePool>): String = when (this) {
        Btc -> "BTC"
        is Alkane -> alkaneTitleById(network, "$block:$tx", poolByLpId)
    }
}
