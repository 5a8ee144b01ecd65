package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.PayBuyHistoryEntryFfi

/** Builds the "paybuy:<sessionId>" string for a pay/buy history
 *  entry. */
internal object PayBuyLabel : (PayBuyHistoryEntryFfi) -> Any? {
			override fun invoke(it: PayBuyHistoryEntryFfi): Any? {
				// Example: sessionId "s1" gives "paybuy:s1", distinct from the other prefixed
				// kinds.
				return "paybuy:" + it.sessionId;
			}
		
}
