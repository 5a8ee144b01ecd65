package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.OutpointBalance

/**
 * Per-input alkanes display state inside the PSBT decoder dialog.
 */
internal sealed interface InputAlkanesView {
    /** Alkanes RPC in-flight. */
    data object Loading : InputAlkanesView

    /** Threw on the network call. The decode itself still succeeded. */
    data class Failed(val message: String) : InputAlkanesView

    /** PSBT input has no full prevout; alkanes enrichment skipped. */
    data class AlkanesUnread(val sats: ULong) : InputAlkanesView

    /** Successfully fetched a balance for the outpoint. */
    data class Balance(val balance: OutpointBalance) : InputAlkanesView
}
