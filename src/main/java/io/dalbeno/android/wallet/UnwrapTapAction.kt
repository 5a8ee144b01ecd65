package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.ActivityRow
import uniffi.dalbeno_wallet_ffi.WalletUnwrapFfi

/** Passes a bare ActivityRow built from payTxid and the unwrap's
 *  amount to onTxTap. */
internal class UnwrapTapAction(
    private val onTxTap: (ActivityRow) -> Unit,
    private val payTxid: String,
    private val u: WalletUnwrapFfi,
) : () -> Unit {
    override fun invoke() {
        // The txid is payTxid, not the signer outpoint txid. The block and timestamp are zero.
        onTxTap(ActivityRow(payTxid, 0uL, 0uL, u.amountSats.toLong()))
    }
}
