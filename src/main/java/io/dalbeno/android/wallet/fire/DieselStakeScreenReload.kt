/*
 * A suspend callback that asks the given FireDashboardLoader to reload and ignores the scope
 * passed in.
 */
package io.dalbeno.android.wallet.fire

import kotlinx.coroutines.CoroutineScope

internal class DieselStakeScreenReload(
    private val loader: FireDashboardLoader,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loader.reload()
    }
}
