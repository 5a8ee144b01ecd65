/*
 * Zero-argument callback that forwards the stored op's id to onCrossChainTap.
 */
package io.dalbeno.android.wallet

internal class CrossChainTapAction(
    private val onCrossChainTap: (String) -> Unit,
    private val op: CrossChainOp,
) : () -> Unit {
    override fun invoke() = onCrossChainTap(op.id)
}
