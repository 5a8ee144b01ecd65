/*
 * Click callback that navigates from an ActivityRow to its detail route, encoding txid, block,
 * timestamp and btcDelta as path segments.
 */
package io.dalbeno.android.onboarding

import androidx.navigation.NavHostController
import uniffi.dalbeno_wallet_ffi.ActivityRow

internal class NavigateActivityRowDetail(
        private val navController: NavHostController,
    ) : Function1<ActivityRow, Unit> {
        override fun invoke(p1: ActivityRow) {
            val t = p1
            navController.navigate("tx/${t.txid}/${t.block}/${t.timestamp}/${t.btcDelta}")
        }
    }
