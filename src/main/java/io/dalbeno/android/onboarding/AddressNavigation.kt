/*
 * Navigates to the address route, URI-encoding the address so characters such as '/' stay inside
 * one path segment.
 */
package io.dalbeno.android.onboarding

import android.net.Uri
import androidx.navigation.NavHostController

internal class AddressNavigation(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(addr: String) {
        navController.navigate("address/${Uri.encode(addr)}")
    }
}
