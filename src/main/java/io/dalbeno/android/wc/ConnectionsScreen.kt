/*
 * Shows the stored WalletConnect sessions as a list and lets the user revoke one. The session list
 * lives in Compose state, and a per-topic map of bound-account labels is derived from it and
 * recomputed only when that list object changes. A tap on a row's delete icon only records a
 * pending target. Confirming the dialog runs the revoke in a coroutine and then re-reads the
 * store, which refreshes both the rows and the labels. ConnectionRow reads no stores: it draws one
 * session from the values passed in and reports taps through a callback.
 */
package io.dalbeno.android.wc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted

import kotlinx.coroutines.launch

import uniffi.dalbeno_wallet_ffi.WcSession

/**
 * Connections — the phone-side WalletConnect session manager. Lists every
 * paired dApp and lets the user revoke one session after a confirmation.
 */
@Composable
fun ConnectionsScreen(onBack: () -> Unit) {
    // Every store call takes this context, and the reload after a revoke runs in this scope, so
    // that reload is cancelled if the screen leaves composition.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The remember initializer runs only on the first composition, so the dead-row cleanup and the
    // first list load happen once. After that, reassigning sessions is the only way the list
    // refreshes.
    var sessions by remember {
        // Drop dead rows before the first load of the session list.
        MeshPairManager.removeDeadRows(context)
        mutableStateOf(WcStore.list(context))
    }
    // A non-null value both shows the confirmation dialog and holds the session it acts on.
    var revokeTarget by remember { mutableStateOf<WcSession?>(null) }
    // Resolved once per session-list load (not per recomposition) so this
    // doesn't re-hit the keyring/DB on every recomposition.
    val boundLabels = remember(sessions) {
        // A connection's binding can outlive the keyring entry it was made
        // against, so only bindings whose entry still exists count; a stale
        // binding reads as an orphan. A failure listing the keyring yields
        // an empty set instead of surfacing to the user.
        val knownEntryIds = runCatching {
            KeyringStore.list(context).map { it.id }.toSet()
        }.getOrDefault(emptySet())
        // Builds a map from topic to label, with null where the binding is absent or orphaned. For
        // example, if topic A is bound to an existing entry and topic B is bound to a deleted one,
        // the map holds A to its label and B to null. With duplicate topics, associate keeps the
        // last one.
        sessions.associate { session ->
            val binding = WcAccountBindingStore.get(context, session.topic)
                ?.takeIf { it.keyringEntryId in knownEntryIds }
            session.topic to binding?.let { WcActiveAccountReader.describe(context, it) }
        }
    }
    val deep = canvasDeep

    Scaffold(
        containerColor = deep,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_connections_title)) },
                navigationIcon = { IconButton(onBack) { Icon(Icons.Filled.ArrowBack, null) } },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = canvasDeep,
                ),
            )
        },
    ) { pad ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(pad)
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                stringResource(R.string.connections_blurb),
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(12.dp))
            // An empty list shows a fixed-height placeholder card instead of the LazyColumn.
            if (sessions.isEmpty()) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(120.dp)
                        .background(glass, RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        stringResource(R.string.connections_empty_body),
                        color = textMuted,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            } else {
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Keying rows by topic keeps each row's identity when a revoked session drops
                    // out of the list. LazyColumn requires unique keys, so each topic must appear
                    // only once here.
                    items(sessions, key = { it.topic }) { session ->
                        ConnectionRow(
                            session = session,
                            boundLabel = boundLabels[session.topic],
                            onRevoke = { revokeTarget = session },
                        )
                    }
                }
            }
        }
    }

    // Confirm before revoking, so an accidental tap doesn't drop a session.
    revokeTarget?.let { target ->
        AlertDialog(
            onDismissRequest = { revokeTarget = null },
            title = { Text(stringResource(R.string.wc_sessions_revoke_confirm_title, target.origin.ifBlank { target.topic.take(8) })) },
            text = { Text(stringResource(R.string.wc_sessions_revoke_confirm_body)) },
            confirmButton = {
                TextButton(onClick = {
                    revokeTarget = null
                    scope.launch {
                        // The store is re-read only after revoke returns, so the new list reflects
                        // the removal. Assigning it also invalidates boundLabels, which then
                        // recomputes. revokeTarget was already cleared, so the dialog closes
                        // before this work starts, and the lambda uses the captured target.
                        WcRevoke.revoke(context, target.topic)
                        sessions = WcStore.list(context)
                    }
                }) { Text(stringResource(R.string.wc_sessions_revoke)) }
            },
            dismissButton = { TextButton(onClick = { revokeTarget = null }) { Text(stringResource(R.string.dismiss)) } },
        )
    }
}

/**
 * Stateless row for one session. A null boundLabel means no usable binding and switches the row to
 * the pair-again prompt.
 */
@Composable
private fun ConnectionRow(session: WcSession, boundLabel: String?, onRevoke: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text column all width left over after the icon button, so long
        // origins wrap rather than push the button off the row.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // An empty origin falls back to the no-origin string.
            Text(
                session.origin.ifEmpty { stringResource(R.string.connections_no_origin) },
                color = frostBright,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(2.dp))
            // Only the first 8 characters of the topic are shown. Permissions are joined with bare
            // commas, so ["sign","read"] shows as "sign,read", and an empty list gives an empty
            // segment.
            Text(
                stringResource(R.string.connections_row_topic_format, session.topic.take(8), session.permissions.joinToString(",")),
                color = textMuted,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.labelSmall,
            )
            Spacer(Modifier.height(4.dp))
            // The bound account's label, or a prompt to pair again when the
            // binding is missing or points at a keyring entry that is gone.
            if (boundLabel != null) {
                // The label is the string WcActiveAccountReader.describe produced for the bound
                // keyring entry.
                Text(boundLabel, color = textMuted, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.labelSmall)
            } else {
                // Drawn in the fire color, so a missing or orphaned binding stands out from the
                // muted text of the other rows.
                Text(
                    stringResource(R.string.connections_pair_again_title),
                    color = fire,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium,
                )
                Text(stringResource(R.string.connections_pair_again_body), color = textMuted, style = MaterialTheme.typography.labelSmall)
            }
        }
        // onRevoke only sets the pending target in the parent; nothing is revoked until the
        // dialog's confirm button is pressed.
        IconButton(onClick = onRevoke) {
            // The content description reuses the revoke label so screen readers announce the
            // button's action.
            Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.wc_sessions_revoke), tint = MaterialTheme.colorScheme.error)
        }
    }
}
