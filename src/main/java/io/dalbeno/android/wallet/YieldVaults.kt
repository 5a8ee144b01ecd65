package io.dalbeno.android.wallet

/**
 * The Vaults tab's vault cards and the action each one takes.
 */
object YieldVaults {
    /**
     * Keys are matched case-sensitively against Vaults entry ids, so a card becomes depositable
     * only on an exact match.
     */
    const val FIRE = "fire"
    const val DXBTC = "dxbtc"
    const val PERMAFROST = "permafrost"
    const val PIZZA_FUN = "pizza-fun"

    /** Row order: Fire, dxBTC, Permafrost, Pizzafun. */
    val ROWS: List<YieldVaultRow> = listOf(FIRE, DXBTC, PERMAFROST, PIZZA_FUN)
        .map { YieldVaultRow(it, actionFor(it)) }

    /** FIRE ⇒ dashboard; a key with a depositable vault entry ⇒ deposit;
     *  everything else ⇒ COMING_SOON. */
    fun actionFor(key: String): YieldVaultAction = when {
        // FIRE is checked first, so it opens the dashboard even if Vaults lists it as depositable.
        key == FIRE -> YieldVaultAction.FIRE_DASHBOARD
        // ROWS fixes each action when this object initializes; later actionFor calls re-read
        // Vaults.ALL.
        depositable(key) != null -> YieldVaultAction.DEPOSIT
        else -> YieldVaultAction.COMING_SOON
    }

    /** The [io.dalbeno.android.wallet.Vaults] entry with this id and a
     *  deposit token, or null. */
    fun depositable(id: String): VaultEntry? =
        Vaults.ALL.firstOrNull { it.id == id && it.depositTokenId != null }
}
