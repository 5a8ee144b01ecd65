package io.dalbeno.android.wallet

/** Callback that ignores the list of strings it is given. */
object NoOpStringListConsumer : (List<String>) -> Unit {
    /**
     * Returns Unit without reading the list, so empty lists are accepted too.
     */
    override fun invoke(it: List<String>) = Unit
}
