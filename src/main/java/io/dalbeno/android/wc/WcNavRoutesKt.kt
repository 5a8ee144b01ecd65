@file:JvmName("WcNavRoutesKt")

package io.dalbeno.android.wc

import android.util.Log
import androidx.navigation.NavController

/**
 * Route-pop helper for the WalletConnect QR-paste prompt screens
 * (`wc-pair`, `cli-pair`, `wc-sign`).
 *
 * Pops the back stack down to and including the *specific* route, so every
 * entry above it goes in one shot. Returns whether anything was popped.
 */
fun NavController.popWcRoute(route: String): Boolean {
    // inclusive = true removes the matching entry itself as well as everything above it. With
    // duplicates, only the topmost match is targeted.
    val popped = popBackStack(route, inclusive = true)
    if (!popped) {
        // The route is not on the back stack. Log the otherwise-silent no-op,
        // but do NOT fall back to popBackStack() — that pops the top regardless
        // of route and would close an unrelated screen.
        Log.i("WcNavRoutes", "popWcRoute: $route not on the back stack")
    }
    // On false the back stack is unchanged, so the prompt screen may still be showing.
    return popped
}
