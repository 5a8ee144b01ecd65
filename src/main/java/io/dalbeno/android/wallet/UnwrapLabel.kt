package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.WalletUnwrapFfi

/** Builds the "unwrap:<txid>:<vout>" string from an unwrap's signer
 *  outpoint. */
internal object UnwrapLabel : (WalletUnwrapFfi) -> Any? {
			override fun invoke(it: WalletUnwrapFfi): Any? {
				// Example: txid "ab" with vout 1 gives "unwrap:ab:1".
				return "unwrap:" + it.signerOutpointTxid + ":" + it.signerOutpointVout;
			}
		
}
