/*
 * Packages the read action for one method row as a no-argument callable. It holds the coroutine
 * scope, the row's busy, result, menu and expanded state, the opcode and declared flag, the
 * argument values and raw text, the network, the alkane id and the header state. Each call passes
 * all of them unchanged to executeMethodRowRunRead.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.FfiNetwork

internal class ExecuteMethodRowRunRead(
    private val scope: CoroutineScope,
    private val simBusy: MutableState<Boolean>,
    private val readResult: MutableState<ReadResult?>,
    private val rwMenu: MutableState<Boolean>,
    private val expanded: MutableState<Boolean>,
    private val opcode: Long,
    private val declared: Boolean,
    private val values: SnapshotStateList<String>,
    private val rawArgs: MutableState<String>,
    private val network: FfiNetwork,
    private val alkaneId: String,
    private val headerVal: MutableState<String>,
) {
    operator fun invoke() {
        executeMethodRowRunRead(scope, simBusy, readResult, rwMenu, expanded, opcode, declared, values, rawArgs, network, alkaneId, headerVal)
    }
}
