/*
 * Enumerates six wallet tabs, each carrying the string resource ID used for its label.
 */
package io.dalbeno.android.wallet

import io.dalbeno.android.R

enum class WalletTab(val labelRes: Int) {
    BALANCES(R.string.wallet_tab_balances),
    HISTORY(R.string.wallet_tab_history),
    POOLS(R.string.wallet_tab_pools),
    VAULTS(R.string.wallet_tab_vaults),
    UTXOS(R.string.wallet_tab_utxos),
    SETTINGS(R.string.wallet_tab_settings),
}
