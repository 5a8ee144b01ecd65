package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * The Approve/submit click as a class rather than a screen-local lambda.
 * Runs the write estimate through [UnpaidBurnRule], which either surfaces
 * the unpaid-burn ask or runs the estimate.
 */
internal class AlkaneWriteSubmitAction(
    private val hold: SendsInFlight.Status.MaybeSent?,
    private val cellpack: List<String>,
    private val unpaidAsk: MutableState<Boolean>,
    private val target: String,
    private val opcode: Long,
    private val scope: CoroutineScope,
    private val feeRate: MutableState<String>,
    private val stage: MutableState<WriteStage>,
    private val network: FfiNetwork,
    private val getPhrase: () -> String,
    private val address: String,
    private val kind: FfiAddressKind,
    private val subaccount: Int,
    private val rows: SnapshotStateList<WriteAlkaneRow>,
) : () -> Unit {
    /**
     * A hold comes from an earlier marked submit, so a second click on the same write does nothing
     * until that hold clears.
     */
    override fun invoke() {
        // Nothing happens while a maybe-sent hold is pending for this write.
        if (hold == null) {
            // UnpaidBurnRule gets the same cellpack the estimate will use, so the check and the
            // estimate see the same input.
            UnpaidBurnRule.gate(
                cellpack,
                { unpaidAsk.value = true },
                {
                    // Runs only when the gate takes its second branch; the first branch only
                    // raises the unpaid ask.
                    runEstimate(
                        target, opcode.toULong(), scope,
                        feeRate, stage, network, getPhrase, address, kind, subaccount.toUInt(), cellpack, rows,
                    )
                },
            )
        }
    }
}
