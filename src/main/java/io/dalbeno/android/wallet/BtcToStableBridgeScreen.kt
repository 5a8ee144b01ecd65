package io.dalbeno.android.wallet

import android.content.Context

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.ValueOutPreparedFfi
import uniffi.dalbeno_wallet_ffi.valueOutClearUnresolved
import uniffi.dalbeno_wallet_ffi.valueOutDismissConflict

/**
 * Send BTC screen: shows a prepared send, its conflict with another
 * spender, and lets the user clear or dismiss it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BtcToStableBridgeScreen(
    manager: WalletManager,
    onResult: (String) -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    val ctx: Context = LocalContext.current
    val network: FfiNetwork = manager.network

    var stage by remember { mutableStateOf<ValueOutStage?>(null) }
    var clearing by remember { mutableStateOf(false) }
    var cancelPreparing by remember { mutableStateOf(false) }
    var conflict by remember { mutableStateOf<ValueOutConflict?>(null) }
    var sentTxid by remember { mutableStateOf<String?>(null) }
    var reviewError by remember { mutableStateOf<UserError?>(null) }
    var checkNote by remember { mutableStateOf<String?>(null) }
    var prepared by remember { mutableStateOf<ValueOutPreparedFfi?>(null) }

    // Drops the prepared send when nothing about it is resolved and resets the screen.
    suspend fun clearUnresolved(p: ValueOutPreparedFfi) {
        // The stage is dropped before the call, so it stays cleared even if forgetting fails.
        // dismissConflict clears it only on success.
        stage = null
        clearing = true
        cancelPreparing = false
        try {
            // A null spender means nothing about the send is resolved. dismissConflict passes the
            // conflicting spender instead. Runs on the IO dispatcher because it works under the
            // app's files directory.
            withContext(Dispatchers.IO) { valueOutClearUnresolved(network, p) }
            // Screen state is reset only after the call returns. On an exception the conflict and
            // txid stay visible.
            conflict = null
            sentTxid = null
            reviewError = null
            checkNote = null
        } catch (e: Exception) {
            // A null message leaves checkNote null, so no note is shown.
            checkNote = e.message
        } finally {
            // Runs on success and failure, so both buttons are enabled again.
            clearing = false
        }
    }

    // Forgets the given conflicting spender for the prepared send and resets the screen.
    suspend fun dismissConflict(p: ValueOutPreparedFfi, spender: String) {
        clearing = true
        cancelPreparing = false
        try {
            withContext(Dispatchers.IO) { valueOutDismissConflict(network, p, spender) }
            conflict = null
            sentTxid = null
            stage = null
            reviewError = null
            checkNote = null
        } catch (e: Exception) {
            checkNote = e.message
        } finally {
            clearing = false
        }
    }

    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        // Local copies let the null checks smart-cast, since delegated state properties cannot be
        // smart-cast.
        val p = prepared
        val cf = conflict

        sentTxid?.let { txid ->
            OutlinedTextField(
                value = txid,
                onValueChange = {},
                readOnly = true,
                label = { Text("Transaction id") },
            )
        }

        checkNote?.let { Text(it) }

        if (p != null) {
            if (cf != null) {
                OutlinedTextField(
                    value = cf.spender,
                    onValueChange = {},
                    readOnly = true,
                    label = { Text("Spent by") },
                )
                // Captures the spender shown at composition, which is the one this tap forgets.
                Button(
                    onClick = { scope.launch { dismissConflict(p, cf.spender) } },
                    enabled = !clearing,
                ) { Text("Dismiss") }
            }
            // Clear is offered whenever a prepared send exists, with or without a conflict.
            OutlinedButton(
                onClick = { scope.launch { clearUnresolved(p) } },
                enabled = !clearing,
            ) { Text("Clear") }
        }
    }
}
