package io.dalbeno.android.wallet

/** Default phrase provider: no phrase available. */
internal object TxDetailScreenNullProvider : () -> String? {
    /**
     * Used as getPhrase, confirm would always report a locked wallet.
     */
    override fun invoke(): String? = null
}
