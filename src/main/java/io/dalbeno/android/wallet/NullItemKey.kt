package io.dalbeno.android.wallet

/** Default content type for list items: none. */
internal object NullItemKey : (Any?) -> Any? {
					override fun invoke(it: Any?): Any? {
						// Returning null gives every item the same, unspecified content type.
						return null;
					}
				
}
