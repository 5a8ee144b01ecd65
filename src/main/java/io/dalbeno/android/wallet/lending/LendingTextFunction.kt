/*
 * Adapter that turns a TundraTextFfi into display text by passing it, with the held Context, to
 * lendingText.
 */
package io.dalbeno.android.wallet.lending

import android.content.Context
import uniffi.dalbeno_wallet_ffi.TundraTextFfi

internal class LendingTextFunction(private val ctx: Context) : (TundraTextFfi) -> String{
    override fun invoke(text: TundraTextFfi) = lendingText(ctx, text)
}
