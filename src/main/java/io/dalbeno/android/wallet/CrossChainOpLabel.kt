package io.dalbeno.android.wallet

/** Builds the "frbridge:<id>" string for a cross-chain op. */
internal object CrossChainOpLabel : (CrossChainOp) -> Any? {
			override fun invoke(it: CrossChainOp): Any? {
				// Example: id "42" gives "frbridge:42". The prefix keeps these apart from other
				// kinds.
				return "frbridge:" + it.id;
			}
		
}
