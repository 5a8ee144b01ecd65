package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.ActivityRow

/** Uses an activity row's txid as its key. */
internal object ActivityTxidSelector : (ActivityRow) -> Any? {
			override fun invoke(it: ActivityRow): Any? {
				// Activity rows use the bare txid with no prefix, unlike the other kinds.
				return it.txid;
			}
		
}
