/*
 * Holds a feature name so that invoking it calls devnetFireFlip with that name and true, returning
 * the resulting strings.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.devnetFireFlip

internal class DevnetFireFlipOnAction(
    private val feature: String,
) : () -> List<String> {
    override fun invoke() = devnetFireFlip(feature, true)
}
