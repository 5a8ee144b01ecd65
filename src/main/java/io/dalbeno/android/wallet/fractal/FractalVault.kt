package io.dalbeno.android.wallet.fractal

/**
 * Resolved opening parameters needed to build a redeem. `Ready` carries the values; `Loading`/`Failed`
 * stand for a read still in progress or one that did not succeed.
 */
sealed interface FractalVault {
    data object Loading : FractalVault
    /**
     * Carries no cause; a failed read is run again through FractalVaultRead.retry.
     */
    data object Failed : FractalVault

    /** [minSats] = the minimum amount in sats; [sweepFee] = the sweep fee. */
    data class Ready(val minSats: Long, val sweepFee: UInt) : FractalVault
}
