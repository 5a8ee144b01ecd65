/*
 * Suspends on load with the same network, spec, context and three Compose states, adding no logic
 * of its own.
 */
package io.dalbeno.android.wallet

import android.content.Context

import androidx.compose.runtime.MutableState

import uniffi.dalbeno_wallet_ffi.FfiNetwork

internal suspend fun approveReviewedLoad(
    network: FfiNetwork,
    spec: TreasurySpec,
    context: Context,
    loading: MutableState<Boolean>,
    loadError: MutableState<String?>,
    read: MutableState<TreasuryRead?>,
) {
    load(network, spec, context, loading, loadError, read)
}
