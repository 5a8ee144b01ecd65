package io.dalbeno.android.wallet

/**
 * Vault catalog entry.
 */
data class VaultEntry(
    val id: String,
    val name: String,
    val description: String,
    val tokenSymbol: String,        // what the holder receives
    val outputTokenId: String,
    val inputSymbol: String,        // what the holder deposits
    val inputTokenId: String?,
    val estimatedApyPct: String,    // e.g. "21"
    val risk: VaultRisk,
    val hasBoost: Boolean,
    val boostSymbol: String?,
    val boostMultiplier: Double?,
    val apyHistory: List<Double>,
    val comingSoon: Boolean = false
) {
    /** Aliases for the fields above. */
    val contractAddress: String get() = outputTokenId
    val depositTokenId: String? get() = inputTokenId
    val outputAsset: String get() = tokenSymbol
    val inputAsset: String get() = inputSymbol
    /**
     * Always true, whatever the fields hold.
     */
    val isMain: Boolean get() = true
    /**
     * Depends only on hasBoost; boostSymbol and boostMultiplier are not checked.
     */
    val badge: String? get() = if (hasBoost) "Boosted" else null
}
