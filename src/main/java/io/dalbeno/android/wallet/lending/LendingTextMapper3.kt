package io.dalbeno.android.wallet.lending

import android.content.Context
import uniffi.dalbeno_wallet_ffi.TundraTextFfi

/** Maps a display-text value to its string via the host context. */
class LendingTextMapper3(private val context: Context) : (TundraTextFfi) -> String {
    /**
     * Each call resolves the text through the context again; nothing is cached here.
     */
    override fun invoke(text: TundraTextFfi): String = context.lendingText(text)
}
