package io.dalbeno.android.wallet

/** Callback that ignores the string it is given. */
object NoOpStringConsumer : (String) -> Unit {
    /**
     * Returns Unit without reading the argument, so any string, empty included, is accepted.
     */
    override fun invoke(it: String) = Unit
}
