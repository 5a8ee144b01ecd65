package io.dalbeno.android.wallet.lending

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import io.dalbeno.android.wallet.HandOffGate
import io.dalbeno.android.wallet.runDieselApprove
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.DieselFeeSession
import uniffi.dalbeno_wallet_ffi.FfiNetwork

// Approve and confirm. Routes the reviewed session through the driver's
// runDieselApprove with a "TUNDRA" history label and the txid callback.
// After broadcast the user lands on Sent and onBroadcasted is handed off
// through the gate.
internal class DieselApproveSubmit(
    private val ctx: Context,
    private val st: LendingStage.DieselReview,
    private val sub: UInt,
    private val network: FfiNetwork,
    private val sentTxid: Ref.ObjectRef<String?>,
    private val dieselStep: MutableState<String?>,
    private val form: MutableState<LendingForm>,
    private val stage: MutableState<LendingStage>,
    private val broadcasting: MutableState<Boolean>,
    private val reloadKey: MutableIntState,
    private val onBalancesChanged: () -> Unit,
    private val handOffGate: HandOffGate,
    private val onBroadcasted: (String) -> Unit,
) {
    suspend fun invoke(scope: CoroutineScope): String {
        val session: DieselFeeSession = st.session
        val phrase = st.phrase
        val label = "TUNDRA ${lendingText(ctx, st.historyLabel)}"
        val txid: String = runDieselApprove(
            ctx,
            session,
            phrase,
            sub,
            network,
            label,
            DieselStepUpdater(dieselStep),
        )
        // Stored before the UI updates, so the caller holds the txid even if a later step fails.
        sentTxid.element = txid
        // The action moved funds; drop the cached markets so the next load refetches.
        runCatching { TundraMarketsCache.invalidate() }
        form.value = form.value.withMarket("").withMarket(st.marketId)
        stage.value = LendingStage.Sent(txid)
        broadcasting.value = false
        // Bumping the key changes its value, which prompts anything keyed on it to reload.
        reloadKey.intValue = reloadKey.intValue + 1
        // Callback failures are swallowed, so once the broadcast succeeded the txid is still
        // returned.
        runCatching { onBalancesChanged() }
        // The txid captured here is the one just broadcast, not whatever sentTxid holds later.
        runCatching { handOffGate.run(DieselBroadcastCallback(scope, onBroadcasted, txid)) }
        return txid
    }
}
