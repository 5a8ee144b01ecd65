/*
 * Wraps the model's pokeRefresh call as a plain () -> Unit function value.
 */
package io.dalbeno.android.main

internal class PokeRefreshAction(private val model: RealtimeViewModel) : () -> Unit {
    override fun invoke() {
        model.pokeRefresh()
    }
}
