/*
 * Turns one alkane balance into a single label string, exposed as a singleton function object that
 * can be passed wherever a label mapper is expected.
 */
package io.dalbeno.android.onboarding

import uniffi.dalbeno_wallet_ffi.AlkaneBalance

/**
 * Formats one alkane balance as `id=amount(symbol/name)`.
 */
internal object RefreshBalancesLabelFirst : (AlkaneBalance) -> CharSequence {
    /**
     * Fields go through string templates verbatim, with no escaping, trimming or padding.
     */
    override operator fun invoke(alkane: AlkaneBalance): CharSequence =
        "${alkane.id}=${alkane.amount}(${alkane.symbol}/${alkane.name})"
}
