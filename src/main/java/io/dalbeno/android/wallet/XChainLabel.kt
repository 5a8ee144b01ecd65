package io.dalbeno.android.wallet

/** Builds the "xchain:<exchangeId>" string for a cross-chain cache
 *  entry. */
internal object XChainLabel : (XChainCacheEntry) -> Any? {
			override fun invoke(it: XChainCacheEntry): Any? {
				// The prefix keeps these apart from "frbridge:" strings even when the raw ids
				// match.
				return "xchain:" + it.exchangeId;
			}
		
}
