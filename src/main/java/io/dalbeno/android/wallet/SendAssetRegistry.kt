package io.dalbeno.android.wallet

/**
 * Single source of truth for send-asset symbols/IDs (BTC, frBTC, frUSD, DIESEL,
 * FIRE, dxBTC) so the Send picker, the signer, and the readiness checks can't
 * drift.
 */
object SendAssetRegistry {

    const val NATIVE_BTC = "BTC"

    // FIRE alkane id per network: mainnet 2:77623, devnet 4:256.
    private const val FIRE_ID_MAINNET = "2:77623"
    private const val FIRE_ID_DEVNET = "4:256"

    // Default base map (mainnet). Use ALKANE_ID for the network-aware map.
    private val BASE_ALKANE_ID: Map<String, String?> = mapOf(
        NATIVE_BTC to null,
        "frBTC" to "32:0",
        "frUSD" to "4:1776",
        "DIESEL" to "2:0",
        "FIRE" to FIRE_ID_MAINNET,
        "dxBTC" to "4:7020",
        "BTCUSD-FEE" to "4:1780",
        "BTCUSD-SIGIL" to "4:1781",
        "BTCUSD" to "4:1778",
        "frFB" to "4:88888",
    )

    // Externally-bridged pay-anything picks, never executed as swap assets.
    val BRIDGE_ONLY: Set<String> = setOf("USDC", "USDT", "ETH")
    // Bridge stables.
    val STABLE_BRIDGE: Set<String> = setOf("USDC", "USDT")
    // Fractal-lane assets.
    val FRACTAL: Set<String> = setOf("FB", "frFB")
    // All dollar-family ids (bridge stables + frUSD).
    val STABLE_DISPLAY: Set<String> = STABLE_BRIDGE + "frUSD"
    // Pay-anything dollar family collapsed into ONE "USD" entry in ORDER.
    val PAY_ONLY: Set<String> = setOf("USD")
    // Known-but-disabled entries in the assets list.
    val COMING_SOON: Set<String> = setOf("dxBTC", "FUEL")
    // UI-facing order of the assets list.
    val ORDER: List<String> = listOf(
        "BTC", "frBTC", "DIESEL", "FIRE", "FB", "frFB", "USD", "frUSD",
        "dxBTC", "FUEL", "USDC", "USDT", "ETH",
    )

    /** Every alkane id this app knows: the base map's ids plus the devnet FIRE
     *  id 4:256, minus the BTCUSD family (4:1778, 4:1780, 4:1781). */
    val KNOWN_IDS: Set<String> = buildSet {
        // filterNotNull drops native BTC's null entry, so KNOWN_IDS holds only real alkane ids.
        addAll(BASE_ALKANE_ID.values.filterNotNull())
        // Added whatever devnetActive says, so 4:256 counts as known on mainnet too.
        add("4:256") // devnet FIRE
    }.minus(setOf("4:1778", "4:1780", "4:1781"))

    /** When set, [ALKANE_ID] switches FIRE to 4:256 and frUSD to 4:8201. */
    @Volatile var devnetActive: Boolean = false

    /**
     * Recomputed on every read. Adding a pair replaces an existing key's value, so FIRE and frUSD
     * keep their place in iteration order.
     */
    val ALKANE_ID: Map<String, String?>
        get() = if (devnetActive) BASE_ALKANE_ID +
            ("FIRE" to FIRE_ID_DEVNET) +
            // devnet's frUSD id
            ("frUSD" to "4:8201")
        else BASE_ALKANE_ID

    /** True when [key] is the native Bitcoin symbol and no alkane id resolves
     *  for it on the active network. */
    fun isNativeBtc(key: String): Boolean {
        // Only the exact, case-sensitive "BTC" passes: its map value is null and it doesn't match
        // the raw-id pattern.
        return key == NATIVE_BTC && resolveAlkaneId(key) == null
    }

    /** Resolve a symbol to an alkane id, or null for native BTC and unknown
     *  symbols. */
    fun resolveAlkaneId(sym: String): String? {
        ALKANE_ID[sym]?.let { return it }
        // Raw alkane id pass-through: an id given as the symbol resolves to itself.
        if (Regex("""^\d+:\d+$""").matches(sym)) return sym
        return null
    }

    /** Like [resolveAlkaneId], but falls back to a case-insensitive symbol
     *  match so a case mismatch between symbol origins still resolves. */
    fun resolveAlkaneIdIgnoringCase(sym: String): String? {
        // Read the getter once so both lookups see the same network even if devnetActive flips in
        // between.
        val map = ALKANE_ID
        map[sym]?.let { return it }
        // The first case-insensitive match in map order wins; "btc" matches BTC, whose null value
        // falls through to the raw-id check and yields null.
        return map.entries.firstOrNull { it.key.equals(sym, ignoreCase = true) }
            ?.value
            // Raw-id pass-through, as in resolveAlkaneId.
            ?: if (Regex("""^\d+:\d+$""").matches(sym)) sym else null
    }

    /** Canonical SYMBOL for a row whose asset arrived either as a symbol or as
     *  an alkane id: a symbol passes through unchanged, a known alkane id that
     *  maps to a symbol collapses to that symbol. */
    fun canonicalSymbol(idOrSym: String): String {
        // BTCUSD-family ids and devnet frUSD 4:8201 are not in KNOWN_IDS, so they come back as
        // ids.
        if (idOrSym !in KNOWN_IDS) return idOrSym
        // On mainnet 4:256 maps to no symbol and comes back unchanged.
        return ALKANE_ID.entries.firstOrNull { it.value == idOrSym }?.key ?: idOrSym
    }
}
