package io.dalbeno.android.wallet.fire

/**
 * FIRE staking lock tiers: display name, lock length in blocks and reward
 * multiplier.
 */
enum class LockTier(
    val displayName: String,
    /** Lock length in blocks. */
    val durationBlocks: Long,
    val multiplierX: Float,
) {
    FLEX("Flex", 0L, 1.0f),
    ONE_WEEK("1 Week", 1050L, 1.25f),
    ONE_MONTH("1 Month", 4375L, 1.5f),
    THREE_MONTHS("3 Month", 13125L, 2.0f),
    SIX_MONTHS("6 Month", 26250L, 2.5f),
    ONE_YEAR("1 Year", 52500L, 3.0f);

    /**
     * "1.25" stays as it is and "2.0" becomes "2".
     */
    val multiplierLabel: String get() = multiplierX.toString().removeSuffix(".0")
}
