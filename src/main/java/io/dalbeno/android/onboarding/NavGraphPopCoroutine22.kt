package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/**
 * Pops the back stack when run as a coroutine.
 */
internal class NavGraphPopCoroutine22(private val navController: NavHostController) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored. NavController calls belong on the main thread.
     */
    override suspend fun invoke(it: CoroutineScope) {
        navController.popBackStack()
    }
}
