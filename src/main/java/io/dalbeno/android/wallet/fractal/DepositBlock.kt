package io.dalbeno.android.wallet.fractal

/**
 * One separable piece of the deposit column.
 */
enum class DepositBlock {
    /**
     * Declaration order sets each ordinal and the order of entries, so reordering changes both.
     */
    TITLE,
    WARNING,
    REGISTERING,
    FAILED,
    BANNER,
    QR,
    ADDRESS,
    DETAILS,
    STATUS_UNAVAILABLE,
    DEPOSITS,
    DORMANT,
    UNISAT,
}
