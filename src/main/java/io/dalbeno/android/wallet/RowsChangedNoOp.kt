package io.dalbeno.android.wallet

/**
 * No-op for the updated-rows hook.
 */
internal object RowsChangedNoOp : (
    List<MultisendComposerRow>, Float,
) -> Unit {
    /**
     * Ignores both the rows and the value, so the hook has no effect.
     */
    override fun invoke(rows: List<MultisendComposerRow>, value: Float) {}
}
