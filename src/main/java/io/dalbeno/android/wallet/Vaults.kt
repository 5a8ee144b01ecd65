/*
 * Holds a fixed in-memory catalog of vault entries with lookups by token symbol. ALL is built once
 * when the object initializes. SYMBOLS and MAINNET_VISIBLE are derived from it, so they must stay
 * declared after it.
 */
package io.dalbeno.android.wallet

object Vaults {
    /**
     * Each entry's apyHistory is computed here from a fixed seed, so it is the same on every run.
     */
    val ALL: List<VaultEntry> = listOf(
        VaultEntry(
            id = "fire",
            name = "FIRE Vault",
            description = "Stake DIESEL LP to earn FIRE.",
            tokenSymbol = "FIRE",
            outputTokenId = "2:77623",
            inputSymbol = "DIESEL/frBTC LP",
            inputTokenId = null,
            estimatedApyPct = "21",
            risk = VaultRisk.VERY_HIGH,
            hasBoost = true,
            boostSymbol = "vxFIRE",
            boostMultiplier = 1.5,
            apyHistory = mockHistory(seed = 2, base = 21.0, drift = 1.5)
        ),
        VaultEntry(
            id = "dxbtc",
            name = "dxBTC Vault",
            description = "BTC-denominated yield. Wraps frBTC into dxBTC (a yield-bearing 1:1 share token).",
            tokenSymbol = "dxBTC",
            outputTokenId = "4:7020",
            inputSymbol = "frBTC",
            inputTokenId = null,
            estimatedApyPct = "5.2",
            risk = VaultRisk.MEDIUM,
            hasBoost = true,
            boostSymbol = "vxFUEL",
            boostMultiplier = 1.5,
            apyHistory = mockHistory(seed = 5, base = 5.2, drift = 0.25),
            comingSoon = true
        )
    )

    /** Token symbols of all vaults. */
    val SYMBOLS: List<String> = ALL.map { it.tokenSymbol }

    /**
     * This is the same list as ALL, so entries marked comingSoon are included too.
     */
    val MAINNET_VISIBLE: List<VaultEntry> = ALL

    /**
     * The match is exact and case-sensitive: "dxbtc" returns null because the stored symbol is
     * "dxBTC".
     */
    fun bySymbol(sym: String): VaultEntry? = ALL.firstOrNull { it.tokenSymbol == sym }
    fun isVault(sym: String): Boolean = bySymbol(sym) != null
}
