package io.dalbeno.android.wallet.fire.sheets

import uniffi.dalbeno_wallet_ffi.FirePreparation

/**
 * Lifecycle of a transaction sheet: quoting, quoted, signing, then either
 * sent or failed.
 */
sealed interface SheetStage {
    data object Quoting : SheetStage
    /**
     * Only Quoted carries a FirePreparation; Sent and Failed carry only a string.
     */
    data class Quoted(val prep: FirePreparation) : SheetStage
    data object Signing : SheetStage
    data class Sent(val txid: String) : SheetStage
    data class Failed(val message: String) : SheetStage
}
