package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.FeeEstimates

/**
 * Fee estimates as read, and whether a read has completed.
 */
data class FeeEstimatesRead(val estimates: FeeEstimates?, val loaded: Boolean) {
    /** True once loaded when no usable seed rate can be derived from the estimates. */
    val unavailable: Boolean get() = loaded && FeeSeed.seedRate(estimates) == null
}
