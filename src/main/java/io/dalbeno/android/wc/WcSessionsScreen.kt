/*
 * Shows the stored paired sessions, each joined by topic to an optional device-metadata record,
 * and offers a confirm-then-revoke flow and a bottom sheet of device details. WcSessionList owns
 * all of the screen state: the session list, the topic-keyed metadata map, and two nullable fields
 * that say which session has its revoke dialog or detail sheet open. Rows only report taps through
 * callbacks. On first composition the list prunes dead rows through MeshPairManager and reloads
 * both sources, and a confirmed revoke unpairs and reloads them again. When a session has no
 * metadata record, the row and the sheet fall back to its origin and an UNKNOWN status.
 */
package io.dalbeno.android.wc

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.dalbeno.android.R
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.WcSession

/**
 * Paired-device list. Each row shows avatar, display name, origin,
 * status pill, paired time, permissions and an inline Revoke; tapping
 * a row opens a detail sheet.
 */
@Composable
fun WcSessionList(modifier: Modifier = Modifier) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // This synchronous read lets the first frame show the stored sessions before the
    // LaunchedEffect below refreshes them.
    var sessions by remember { mutableStateOf(WcStore.list(ctx)) }
    // Keyed by topic so rows and the sheet can look up metadata with s.topic. If two records share
    // a topic, associateBy keeps the last one. A session with no record gets null.
    var metaByTopic by remember { mutableStateOf(WcDeviceMeta.list(ctx).associateBy { it.topic }) }
    // A null value means no dialog is shown. The session object itself is held rather than an
    // index, so a reload cannot point the dialog at a different row.
    var pendingRevoke by remember { mutableStateOf<WcSession?>(null) }
    var pendingDetail by remember { mutableStateOf<WcSession?>(null) }

    // Keyed on Unit, so this runs once each time the list enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // Drop dead rows, then reload sessions and device metadata.
        MeshPairManager.removeDeadRows(ctx)
        sessions = WcStore.list(ctx)
        metaByTopic = WcDeviceMeta.list(ctx).associateBy { it.topic }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        if (sessions.isEmpty()) {
            Text(
                stringResource(R.string.wc_sessions_empty),
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
        } else {
            // Each row's lambdas capture their own session, so a tap sets the pending field to
            // exactly that row's session.
            sessions.forEach { s ->
                SessionRow(
                    session = s,
                    record = metaByTopic[s.topic],
                    onRevokeClick = { pendingRevoke = s },
                    onRowClick = { pendingDetail = s },
                )
            }
        }
    }

    // The dialog stays composed while pendingRevoke is non-null, and every button or dismiss path
    // clears it. The title uses the origin, or the first 8 characters of the topic when the origin
    // is blank.
    pendingRevoke?.let { s ->
        AlertDialog(
            onDismissRequest = { pendingRevoke = null },
            confirmButton = {
                TextButton(onClick = {
                    pendingRevoke = null
                    scope.launch {
                        // pendingRevoke is cleared before launching, so the dialog closes at once.
                        // Both lists are re-read only after unpair returns, so the revoked row
                        // disappears in the same update. The coroutine belongs to this composition
                        // and is cancelled if the list leaves it.
                        MeshPairManager.unpair(ctx, s.topic)
                        sessions = WcStore.list(ctx)
                        metaByTopic = WcDeviceMeta.list(ctx).associateBy { it.topic }
                    }
                }) { Text(stringResource(R.string.wc_sessions_revoke)) }
            },
            dismissButton = {
                TextButton(onClick = { pendingRevoke = null }) {
                    Text(stringResource(R.string.wallet_cancel_send))
                }
            },
            title = { Text(stringResource(R.string.wc_sessions_revoke_confirm_title,
                s.origin.ifBlank { s.topic.take(8) })) },
            text = { Text(stringResource(R.string.wc_sessions_revoke_confirm_msg)) },
        )
    }

    // The record is looked up from the current map at display time, so a reload while the sheet is
    // open feeds it fresh metadata.
    pendingDetail?.let { s ->
        DeviceDetailSheet(
            session = s,
            record = metaByTopic[s.topic],
            onDismiss = { pendingDetail = null },
        )
    }
}

@Composable
private fun SessionRow(
    session: WcSession,
    record: WcDeviceMeta.Record?,
    onRevokeClick: () -> Unit,
    onRowClick: () -> Unit,
) {
    // Keyed on createdAt, so the formatter only runs again when the timestamp changes, not on
    // every recomposition.
    val pairedAt = remember(session.createdAt) {
        // A zero createdAt is treated as "not recorded" and shown as a dash instead of being
        // formatted as a date.
        if (session.createdAt > 0uL) {
            // createdAt is unsigned, and toLong reinterprets it for Date, which takes epoch
            // milliseconds. For example, 1_000uL becomes one second after the epoch. The output is
            // a medium date with a short time in the default locale.
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                .format(Date(session.createdAt.toLong()))
        } else "—"
    }

    val noOrigin = stringResource(R.string.connections_no_origin)
    // The name comes from the record's displayName if there is a record, otherwise the origin,
    // otherwise the localized no-origin text. displayName is called inside with(WcDeviceMeta)
    // because it is an extension declared in that object.
    val displayName = record?.let { with(WcDeviceMeta) { it.displayName() } }
        ?: session.origin.ifBlank { noOrigin }
    // Without a record the pill falls back to UNKNOWN, which StatusPill renders as a muted dash.
    val status = record?.status ?: WcDeviceMeta.Status.UNKNOWN

    // clickable comes before padding, so the whole padded card, including its margins, responds to
    // taps and opens the detail sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(14.dp))
            .clickable(onClick = onRowClick)
            .padding(14.dp),
    ) {
        // Header row: avatar + display name + status pill
        Row(verticalAlignment = Alignment.CenterVertically) {
            DeviceAvatar(record)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the name column whatever width the avatar and pill leave over. Long
            // names ellipsize instead of pushing the pill off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(displayName, fontFamily = FontFamily.Monospace,
                    fontWeight = FontWeight.SemiBold,
                    color = textPrimary,
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 1, overflow = TextOverflow.Ellipsis)
                Spacer(Modifier.height(2.dp))
                Text(
                    session.origin.ifBlank { "—" },
                    color = textMuted,
                    style = MaterialTheme.typography.labelSmall,
                    maxLines = 1, overflow = TextOverflow.Ellipsis,
                )
            }
            Spacer(Modifier.width(8.dp))
            StatusPill(status)
        }
        Spacer(Modifier.height(6.dp))
        Text(
            stringResource(R.string.wc_sessions_paired_at, pairedAt),
            color = textMuted,
            style = MaterialTheme.typography.labelSmall,
        )
        Spacer(Modifier.height(6.dp))
        // For example, ["msg", "foo"] becomes the localized msg label, then " · ", then "foo",
        // because unknown tokens pass through unchanged. An empty permission list yields an empty
        // line.
        val permsText = session.permissions.map { p -> humanizePerm(p) }.joinToString(" · ")
        Text(
            permsText, color = textMuted, style = MaterialTheme.typography.labelSmall,
        )
        Spacer(Modifier.height(10.dp))
        Row {
            // The weighted spacer pushes the revoke button to the right edge.
            Spacer(Modifier.weight(1f))
            // This button only sets pendingRevoke through onRevokeClick. Revoking still requires
            // confirming the dialog.
            OutlinedButton(
                onClick = onRevokeClick,
                shape = RoundedCornerShape(12.dp),
                modifier = Modifier.height(36.dp),
            ) {
                Text(
                    stringResource(R.string.wc_sessions_revoke_button_short),
                    color = danger,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}

@Composable
private fun DeviceAvatar(record: WcDeviceMeta.Record?) {
    // A null or blank iconUrl selects the generic device icon. Otherwise Coil loads the URL.
    val icon = record?.iconUrl
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(glass),
        contentAlignment = Alignment.Center,
    ) {
        if (!icon.isNullOrBlank()) {
            // No placeholder or error image is set, so only the circular glass background shows
            // until the image loads.
            AsyncImage(
                model = icon,
                contentDescription = null,
                modifier = Modifier.size(40.dp).clip(CircleShape),
            )
        } else {
            Icon(
                imageVector = Icons.Filled.Devices,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = textMuted,
            )
        }
    }
}

@Composable
private fun StatusPill(status: WcDeviceMeta.Status) {
    // The when covers every Status value and has no else branch. Only UNKNOWN uses a literal dash
    // instead of a string resource.
    val (label, fg) = when (status) {
        WcDeviceMeta.Status.CONNECTED ->
            stringResource(R.string.wc_sessions_status_online) to frostBright
        WcDeviceMeta.Status.IDLE ->
            stringResource(R.string.wc_sessions_status_idle) to textMuted
        WcDeviceMeta.Status.STALE ->
            stringResource(R.string.wc_sessions_status_stale) to fire
        WcDeviceMeta.Status.REVOKED ->
            stringResource(R.string.wc_sessions_status_revoked) to danger
        WcDeviceMeta.Status.UNKNOWN ->
            "—" to textMuted
    }
    Box(
        modifier = Modifier
            .background(fg.copy(alpha = 0.16f), RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 3.dp),
    ) {
        Text(label, color = fg, style = MaterialTheme.typography.labelSmall)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DeviceDetailSheet(
    session: WcSession,
    record: WcDeviceMeta.Record?,
    onDismiss: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open straight to full height.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = state, containerColor = glass) {
        Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
            // Header
            Row(verticalAlignment = Alignment.CenterVertically) {
                DeviceAvatar(record)
                Spacer(Modifier.width(12.dp))
                Column(modifier = Modifier.weight(1f)) {
                    val unknownDevice = stringResource(R.string.wc_sessions_unknown_device)
                    // The fallback here is the unknown-device string, unlike the row's no-origin
                    // text, so the same session can be labelled differently in the row and the
                    // sheet.
                    val name = record?.let { with(WcDeviceMeta) { it.displayName() } }
                        ?: session.origin.ifBlank { unknownDevice }
                    Text(name, color = textPrimary, fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium)
                    Spacer(Modifier.height(2.dp))
                    Text(session.origin.ifBlank { "—" },
                        color = textMuted, style = MaterialTheme.typography.labelSmall,
                        overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
                StatusPill(record?.status ?: WcDeviceMeta.Status.UNKNOWN)
            }

            Spacer(Modifier.height(18.dp))

            // Fields appear in this fixed order, and KvRow hides any whose value is null or blank.
            KvRow(stringResource(R.string.wc_sessions_field_peer_name), record?.peerName)
            KvRow(stringResource(R.string.wc_pair_topic_label), session.topic)
            KvRow(stringResource(R.string.wc_sessions_field_browser), record?.browser)
            KvRow(stringResource(R.string.wc_sessions_field_platform), record?.platform)
            KvRow(stringResource(R.string.wc_sessions_field_vendor), record?.deviceVendor)
            KvRow(stringResource(R.string.wc_sessions_field_model), record?.deviceModel)
            KvRow(stringResource(R.string.wc_sessions_field_tls_fingerprint), record?.tlsFingerprint)
            // Dimensions are shown only when both are present. For example, 1920 and 1080 give
            // "1920x1080", while one missing value hides the row.
            val screen = if (record != null && record.screenW != null && record.screenH != null)
                "${record.screenW}x${record.screenH}" else null
            KvRow(stringResource(R.string.wc_sessions_field_screen), screen)
            KvRow(stringResource(R.string.language_title), record?.language)
            KvRow(stringResource(R.string.wc_sessions_field_user_agent), record?.userAgent)
            // lastSeenMs is formatted as epoch milliseconds with the same medium date and short
            // time style as the row. A null value hides the row.
            val seen = record?.lastSeenMs?.let {
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(it))
            }
            KvRow(stringResource(R.string.wc_sessions_field_last_seen), seen)

            // Without a record, only the topic row can appear, so this note explains why the other
            // fields are absent.
            if (record == null) {
                Spacer(Modifier.height(8.dp))
                Text(stringResource(R.string.wc_sessions_no_device_meta),
                    color = textMuted, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

@Composable
private fun KvRow(label: String, value: String?) {
    // Returning early emits nothing, so an empty field takes no vertical space.
    if (value.isNullOrBlank()) return
    // The fixed 110dp label column lines the values up across rows. Top alignment keeps a label
    // level with the first line of a value that wraps.
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.Top) {
        Text(
            label,
            modifier = Modifier.width(110.dp),
            color = textMuted,
            style = MaterialTheme.typography.labelMedium,
        )
        // Values wrap to at most four lines before ellipsizing, which bounds long strings such as
        // user agents.
        Text(
            value,
            modifier = Modifier.weight(1f),
            color = textPrimary,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall,
            overflow = TextOverflow.Ellipsis, maxLines = 4,
        )
    }
}

// Maps permission tokens to readable labels; unknown tokens pass through.
@Composable
private fun humanizePerm(s: String): String = when (s) {
    "msg"   -> stringResource(R.string.wc_pair_perm_msg)
    "psbt"  -> stringResource(R.string.wc_pair_perm_psbt)
    "xpub"  -> stringResource(R.string.wc_pair_perm_xpub)
    "accts" -> stringResource(R.string.wc_pair_perm_accts)
    else -> s
}
