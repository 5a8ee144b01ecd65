package io.dalbeno.android.pay

// Companion items extracted from the PayHomeScreen LazyColumn body.

internal object PayHomeNullKey : (Any) -> Void? {
    /**
     * A null key makes the lazy list fall back to the item's position as its key.
     */
    override fun invoke(it: Any): Void? = null
}
