/*
 * No-argument callback that dismisses the unpaid prompt and reruns the estimate with the same
 * target, opcode, cellpack, alkane rows and wallet context, passing runEstimate the shared
 * fee-rate and stage state holders.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/** Closes the unpaid prompt and runs the estimate again. */
private class RestartEstimate(private val unpaidAsk: MutableState<Boolean>, private val target: String, private val opcode: Long, private val scope: CoroutineScope, private val feeRate: MutableState<String>, private val stage: MutableState<WriteStage>, private val network: FfiNetwork, private val getPhrase: () -> String, private val address: String, private val kind: FfiAddressKind, private val subaccount: Int, private val cellpack: List<String>, private val rows: SnapshotStateList<WriteAlkaneRow>) : () -> Unit { override fun invoke() {
                    unpaidAsk.value = false
                    // The signed opcode and subaccount are reinterpreted as unsigned here, so an
                    // opcode of -1 would become ULong.MAX_VALUE.
                    runEstimate(target, opcode.toULong(), scope, feeRate, stage, network, getPhrase, address, kind, subaccount.toUInt(), cellpack, rows)
                } }
