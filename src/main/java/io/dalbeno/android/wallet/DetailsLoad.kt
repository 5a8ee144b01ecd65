/*
 * Models a details fetch as one of three outcomes: pending, a loaded record, or an error message.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.AlkaneDetailsFfi

/**
 * Loading state for the alkane details.
 */
internal sealed interface DetailsLoad {
    data object Loading : DetailsLoad
    data class Ready(val details: AlkaneDetailsFfi) : DetailsLoad
    /**
     * Keeps only the message text, so the underlying cause is not available here.
     */
    data class Failed(val message: String) : DetailsLoad
}
