package io.dalbeno.android.wallet.fractal

/**
 * Why a redeem approval was refused.
 */
enum class ApproveRefusal {
    /** Redeem is not enabled. */
    REDEEM_OFF,

    /** The account changed. */
    ACCOUNT_CHANGED,
}
