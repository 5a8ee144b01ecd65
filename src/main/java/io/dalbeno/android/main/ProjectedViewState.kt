package io.dalbeno.android.main

import uniffi.dalbeno_wallet_ffi.ProjectedWalletViewFfi

/**
 * Three-way projection state.
 *
 * - [Hidden] — nothing projected (no items, or the projection is unsupported).
 * - [Ready] — a non-empty projected [view] is available.
 * - [Unavailable] — the projection call failed for any other reason.
 */
sealed class ProjectedViewState {
    /**
     * Hidden covers both an empty view and an unsupported projection, so callers cannot tell them
     * apart.
     */
    data object Hidden : ProjectedViewState()
    data class Ready(val view: ProjectedWalletViewFfi) : ProjectedViewState()
    data object Unavailable : ProjectedViewState()
}
