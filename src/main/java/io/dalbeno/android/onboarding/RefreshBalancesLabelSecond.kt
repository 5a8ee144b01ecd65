/*
 * Maps an alkane balance to a one-line label through string templates, as a separate singleton
 * function object.
 */
package io.dalbeno.android.onboarding

import uniffi.dalbeno_wallet_ffi.AlkaneBalance

/**
 * Same format as `RefreshBalancesLabelFirst`.
 */
internal object RefreshBalancesLabelSecond : (AlkaneBalance) -> CharSequence {
    /**
     * Output matches RefreshBalancesLabelFirst character for character, so changing only one
     * format makes their labels diverge.
     */
    override operator fun invoke(alkane: AlkaneBalance): CharSequence =
        "${alkane.id}=${alkane.amount}(${alkane.symbol}/${alkane.name})"
}
