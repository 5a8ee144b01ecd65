package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController

// ── Activity re-detail helper: navigate to tx/<txid> with zero
        // block/timestamp/delta metadata.
        internal class NavigateTxById(
        private val navController: NavHostController,
    ) : Function1<String, Unit> {
        /**
         * Pushes the tx detail screen when only a txid is known.
         */
        override fun invoke(p1: String) {
            val txid = p1
            // Zeros fill block, timestamp and delta so the four-segment tx route still matches.
            navController.navigate("tx/$txid/0/0/0")
        }
    }
