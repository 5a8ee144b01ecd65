/*
 * Wraps prepareCancel as a no-argument function object holding the phrase getter, scope, states,
 * network, subaccount and context.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.ValueOutPreparedFfi

internal class PrepareCancelAction(
    private val ffi: ValueOutPreparedFfi,
    private val getPhrase: () -> String,
    private val scope: CoroutineScope,
    private val stage: MutableState<ValueOutStage>,
    private val clearing: MutableState<Boolean>,
    private val cancelPreparing: MutableState<Boolean>,
    private val feeRate: MutableState<Float>,
    private val reviewError: MutableState<UserError?>,
    private val network: FfiNetwork,
    private val ffiSubaccount: Int,
    private val context: Context,
) : () -> Unit {
    /**
     * Calls prepareCancel directly on the caller's thread instead of launching here. The scope is
     * passed along, and ffiSubaccount stays an Int rather than a UInt.
     */
    override fun invoke(): Unit = prepareCancel(getPhrase, scope, stage, clearing, cancelPreparing, feeRate, reviewError, network, ffiSubaccount, context, ffi)
}
