/*
 * Joins an input's txid, vout and address with colons into one key.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.TxInput

internal object OverwriteCardInputsKey : (TxInput) -> CharSequence {
    override fun invoke(input: TxInput): CharSequence =
        "${input.txid}:${input.vout}:${input.address}"
}
