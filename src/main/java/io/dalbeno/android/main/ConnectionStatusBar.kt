/*
 * Shows a one-row tunnel health indicator and, when tapped, a bottom sheet with a fuller
 * attestation readout. ConnectionStatusBar polls the native wallet layer every 30 seconds for a
 * reachability probe and the active transport name, and holds those values with the sheet-open
 * flag as remembered state. AttestationPanel fetches its own attestation snapshot and recent
 * tunnel calls when the sheet composes, then lays them out through SectionHeader, AttestRow and
 * TunnelEventRow. shortError condenses raw error text for both views, and formatThousands groups
 * digits in the realtime section. Native calls that throw are turned into null, an empty string or
 * an empty list, and each section has its own empty-state text.
 */
package io.dalbeno.android.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.emerald
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.dalbenoMono
import io.dalbeno.android.ui.DevDetailsPrefs
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import uniffi.dalbeno_wallet_ffi.AttestationSnapshot
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi
import uniffi.dalbeno_wallet_ffi.TunnelCallRow
import uniffi.dalbeno_wallet_ffi.TunnelProbe
import uniffi.dalbeno_wallet_ffi.attestationSnapshot
import uniffi.dalbeno_wallet_ffi.currentActiveTransport
import uniffi.dalbeno_wallet_ffi.probeTunnel
import uniffi.dalbeno_wallet_ffi.recentTunnelEvents

/**
 * Single-line tunnel status bar:
 *
 * - dot: probe pending / reachable (green) / unreachable (red)
 * - host, active-transport chip and short SPKI pin
 * - latency / error: ms on success, terse error on failure
 *
 * Tapping the bar opens a bottom sheet with the attestation detail —
 * tunnel identity, SPKI pins, reachability, DoH answers, runtime
 * integrity signals, the live realtime state and recent tunnel calls.
 */
@Composable
fun ConnectionStatusBar(
    live: RealtimeStateFfi? = null,
    inFlight: Boolean = false,
) {
    // Last probe result. It stays null until the first probe returns, and it becomes null again
    // whenever a probe throws.
    val probe = remember { mutableStateOf<TunnelProbe?>(null) }
    // Starts true so the first frame shows the pending dot and "probing…" before the effect has
    // run at all.
    val probing = remember { mutableStateOf(true) }
    val sheetOpen = remember { mutableStateOf(false) }
    // An empty string means no transport has been reported, and the chip below stays hidden.
    val activeTransport = remember { mutableStateOf("") }

    // Keyed on Unit, so the loop starts once when the bar enters composition. It is cancelled at
    // its delay when the bar leaves.
    LaunchedEffect(Unit) {
        while (true) {
            // Pending is raised only while no earlier result exists. Later refreshes keep showing
            // the previous latency or error instead of flashing "probing…". After a probe that
            // threw, probe is null, so the next cycle shows "probing…" again.
            probing.value = probe.value == null
            probe.value = try { probeTunnel() } catch (_: Throwable) { null }
            // Sample the active transport so the bar can render the
            // transport chip.
            activeTransport.value = try { currentActiveTransport() } catch (_: Throwable) { "" }
            // Cleared only after both native calls return, so the pending state covers the probe
            // and the transport sample together.
            probing.value = false
            // The 30 s wait starts after the calls finish, so each cycle lasts 30 s plus the probe
            // time.
            delay(30_000)
        }
    }

    val p = probe.value
    val pending = probing.value
    // Order matters: pending wins first. A null probe after the first cycle is not pending and not
    // reachable, so it falls through to danger.
    val dotColor = when {
        pending -> frostBright.copy(alpha = 0.5f)
        p != null && p.reachable -> emerald
        else -> danger
    }

    // The whole row is the tap target for opening the attestation sheet.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(glass)
            .clickable { sheetOpen.value = true }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // [1] Reachability dot.
        Box(
            Modifier
                .size(8.dp)
                .background(dotColor, CircleShape)
        )
        Spacer(Modifier.width(8.dp))

        // With the DevDetailsPrefs flag off, the host, transport chip, pin and both separators are
        // skipped. Only the dot, the status text and the optional spinner remain.
        if (DevDetailsPrefs.showConnectionDetails) {
        // [2] Host.
        Text(
            text = p?.host ?: "wss-tls.relay.example",
            style = MaterialTheme.typography.labelSmall,
            color = textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        // [2b] Active-transport chip — "wt" (emerald) on WebTransport,
        // anything else (amber) otherwise, hidden while no transport
        // has been reported yet.
        val transport = activeTransport.value
        // The chip, together with its leading 8 dp spacer, is only added once a non-empty
        // transport string has been sampled.
        if (transport.isNotEmpty()) {
            Spacer(Modifier.width(8.dp))
            // Exact match only, so a value such as "wss" or any other reported name is drawn in
            // amber.
            val chipColor = if (transport == "wt") emerald else amber
            Box(
                Modifier
                    .background(
                        chipColor.copy(alpha = 0.18f),
                        RoundedCornerShape(4.dp),
                    )
                    .padding(horizontal = 5.dp, vertical = 1.dp)
            ) {
                Text(
                    text = transport,
                    color = chipColor,
                    fontFamily = dalbenoMono,
                    style = MaterialTheme.typography.labelSmall,
                    maxLines = 1,
                )
            }
        }

        // First "·" separator, between the host/transport group and the pin.
        Spacer(Modifier.width(8.dp))
        Text("·", color = textMuted, style = MaterialTheme.typography.labelSmall)
        Spacer(Modifier.width(8.dp))

        // [3] Short SPKI pin.
        Text(
            text = "pin ${p?.pinShort ?: "—"}",
            style = MaterialTheme.typography.labelSmall,
            color = textMuted,
            fontFamily = dalbenoMono,
            maxLines = 1,
        )
        Spacer(Modifier.width(8.dp))
        Text("·", color = textMuted, style = MaterialTheme.typography.labelSmall)
        }
        // This spacer sits outside the flag block. With details hidden, the dot and the status
        // text are 16 dp apart (8 dp here plus 8 dp after the dot).
        Spacer(Modifier.width(8.dp))

        // [4] Status: ms / error / probing.
        val statusText = if (pending) {
            "probing…"
        } else if (p != null && p.reachable) {
            "${p.latencyMs}ms"
        } else {
            // Compress the error to a single canonical phrase.
            p?.error?.let { shortError(it) } ?: "offline"
        }
        // Example status values: a reachable probe with latencyMs 42 shows "42ms" in frostBright.
        // An unreachable probe whose error contains "Connection refused" shows "refused". A null
        // probe shows "offline". The weight takes all remaining width, which pushes the spinner to
        // the far right.
        Text(
            text = statusText,
            style = MaterialTheme.typography.labelSmall,
            color = if (p != null && p.reachable) frostBright else textMuted,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        // The spinner is driven purely by the caller's flag and is unrelated to the probe loop.
        if (inFlight) {
            Spacer(Modifier.width(8.dp))
            CircularProgressIndicator(
                modifier = Modifier.size(10.dp),
                strokeWidth = 1.5.dp,
                color = frostBright,
            )
        }
    }

    // The sheet and its panel only exist in composition while open. Dismissing removes the panel,
    // so reopening runs its fetch effect again and loads fresh data.
    if (sheetOpen.value) {
        ModalBottomSheet(
            onDismissRequest = { sheetOpen.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = canvasDeep,
        ) {
            AttestationPanel(live = live)
        }
    }
}

/** Collapse DNS/connection error strings to a single canonical label that
 *  fits on one line. */
private fun shortError(raw: String): String {
    // Matching is done on the lowercased text and the first matching branch wins. "Operation timed
    // out" gives "timeout". Unmatched text is returned in its original case, cut to 24 characters.
    val lower = raw.lowercase()
    return when {
        "failed to lookup address" in lower || "name or service not known" in lower -> "no DNS"
        "connection refused" in lower -> "refused"
        "timed out" in lower || "timeout" in lower -> "timeout"
        "network is unreachable" in lower -> "no route"
        else -> raw.take(24)
    }
}

@Composable
private fun AttestationPanel(live: RealtimeStateFfi?) {
    // The scope is tied to the panel's composition, so both fetches are cancelled if the sheet
    // closes before they finish.
    val scope = rememberCoroutineScope()
    val snapshot = remember { mutableStateOf<AttestationSnapshot?>(null) }
    // Recent WT/WSS request lifecycle, surfaced inline below the
    // runtime-integrity block.
    val events = remember { mutableStateOf<List<TunnelCallRow>>(emptyList()) }
    // The two fetches run concurrently, and each writes only its own state. If attestationSnapshot
    // throws, snapshot stays null and the "Reading signals…" text below stays up. If
    // recentTunnelEvents throws, events falls back to an empty list.
    LaunchedEffect(Unit) {
        scope.launch { snapshot.value = runCatching { attestationSnapshot() }.getOrNull() }
        scope.launch { events.value = runCatching { recentTunnelEvents() }.getOrDefault(emptyList()) }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(
            "Connection attestation",
            style = MaterialTheme.typography.titleMedium,
            color = textPrimary,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(2.dp))
        Text(
            "Live snapshot of the tunnel identity, pinned cert, and runtime integrity signals.",
            style = MaterialTheme.typography.bodySmall,
            color = textMuted,
        )
        Spacer(Modifier.height(14.dp))

        val snap = snapshot.value
        // Until a snapshot arrives, the early return below skips every later section, including
        // the HTTP lifecycle list, even if events have already loaded.
        if (snap == null) {
            Text(
                "Reading signals…",
                style = MaterialTheme.typography.labelSmall,
                color = textMuted,
            )
            return@Column
        }

        // isWt picks the endpoint, the hardening text, the primary pin list and the probe label
        // throughout the rest of the panel.
        val isWt = snap.activeTransport == "wt"
        // Any value other than "wt" or "wss", including an empty string, is shown as not
        // connected.
        val transportName = when (snap.activeTransport) {
            "wt" -> "WebTransport (QUIC/HTTP-3)"
            "wss" -> "WSS (TCP)"
            else -> "Not connected yet"
        }
        SectionHeader("Tunnel identity")
        AttestRow(
            "Transport",
            transportName,
            valueColor = if (isWt) emerald else textPrimary,
        )
        // On WT the panel shows wtUrl. On every other transport value it shows endpoint.
        AttestRow("Endpoint", if (isWt) snap.wtUrl else snap.endpoint)
        AttestRow("Inner SAN", snap.innerServerName)
        // Colour rule: fire appears only when the transport is not WT and snap.pinned is false. WT
        // always reads as hardened, whatever snap.pinned says.
        AttestRow(
            "Hardened",
            // On the WT path the binding is the outer SPKI pin
            // (surfaced under "Outer SPKI pins" below); on the WSS path
            // the binding is Hyflaria plus the inner SPKI pin.
            when {
                isWt -> "Yes (outer SPKI-pinned + Hyflaria + inner SPKI)"
                snap.pinned -> "Yes (Hyflaria + inner SPKI; outer is MITMable by design)"
                else -> "No (dev/unpinned build)"
            },
            valueColor = if (!isWt && !snap.pinned) fire else emerald,
        )
        AttestRow(
            "Hyflaria HMAC",
            if (snap.hyflariaSet) "configured" else "absent",
        )
        // Last WT failure. Shown only on the WT path and when non-empty.
        if (isWt && snap.wtLastError.isNotEmpty()) {
            // wtLastError is shown as-is, without shortError, so the full text wraps inside the
            // value column.
            AttestRow(
                "Last WT err",
                snap.wtLastError,
                valueColor = fire,
            )
        }

        Spacer(Modifier.height(8.dp))
        // WT path: the outer SPKI pins are the primary fingerprint, with
        // the inner SPKI pins listed underneath. WSS path: the inner
        // SPKI pins are the primary fingerprint.
        val primaryHeader = if (isWt) "Outer SPKI pins (wt-tls leaf · sha256)"
            else "Inner SPKI pins (mobile-api · sha256)"
        // On WT the primary list is the outer pins. Otherwise it is the inner pins, which is why
        // the secondary list below is WT-only.
        val primaryPins = if (isWt) snap.wtOuterSpkiPinsHex else snap.spkiPinsHex
        SectionHeader(primaryHeader)
        // An empty primary list is flagged in fire, where a missing hash would otherwise show
        // nothing.
        if (primaryPins.isEmpty()) {
            Text(
                "(none — dev build)",
                style = MaterialTheme.typography.labelSmall,
                color = fire,
                fontFamily = dalbenoMono,
            )
        } else {
            for (pin in primaryPins) {
                Text(
                    pin,
                    style = MaterialTheme.typography.labelSmall,
                    color = textPrimary,
                    fontFamily = dalbenoMono,
                )
                Spacer(Modifier.height(2.dp))
            }
        }
        // Inner pins are listed a second time only on WT, in muted colour, and only when any
        // exist.
        if (isWt && snap.spkiPinsHex.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            SectionHeader("Inner SPKI pins (mobile-api · sha256)")
            for (pin in snap.spkiPinsHex) {
                Text(
                    pin,
                    style = MaterialTheme.typography.labelSmall,
                    color = textMuted,
                    fontFamily = dalbenoMono,
                )
                Spacer(Modifier.height(2.dp))
            }
        }

        Spacer(Modifier.height(10.dp))
        SectionHeader("Reachability")
        // This probe belongs to the snapshot, taken when the sheet opened. It can differ from the
        // probe the bar last polled.
        val p = snap.probe
        // The label follows the transport: WT is QUIC over UDP, and WSS runs over TCP.
        val probeRowLabel = if (isWt) "UDP probe" else "TCP probe"
        AttestRow(
            probeRowLabel,
            if (p.reachable) {
                "OK · ${p.latencyMs}ms"
            } else {
                // Same compression as the bar. For example, "Network is unreachable" shows "no
                // route", and a null error shows "offline".
                p.error?.let { shortError(it) } ?: "offline"
            },
            valueColor = if (p.reachable) emerald else danger,
        )
        // Host and port come straight from the snapshot's probe, with no formatting.
        AttestRow("Host:port", "${p.host}:${p.port}")

        Spacer(Modifier.height(8.dp))
        SectionHeader("DoH resolution (1.1.1.1)")
        // An empty address list is treated as no DoH answer.
        if (snap.dohAddresses.isEmpty()) {
            Text(
                "(no answer — DoH unreachable)",
                style = MaterialTheme.typography.labelSmall,
                color = fire,
                fontFamily = dalbenoMono,
            )
        } else {
            for (ip in snap.dohAddresses) {
                Text(
                    ip,
                    style = MaterialTheme.typography.labelSmall,
                    color = textPrimary,
                    fontFamily = dalbenoMono,
                )
                Spacer(Modifier.height(2.dp))
            }
        }

        Spacer(Modifier.height(10.dp))
        SectionHeader("Runtime integrity")
        AttestRow(
            "/proc/self/maps SHA-256",
            snap.procMapsSha256.let {
                // Long hashes are shortened to the first 16 and the last 8 characters. A
                // 64-character hex digest becomes 25 characters including the ellipsis.
                if (it.isNotEmpty()) it.take(16) + "…" + it.takeLast(8)
                else "(unreadable)"
            },
            mono = true,
        )
        // TracerPid is the Linux /proc status field naming a tracing process. Zero means no tracer
        // and shows green; any other value shows danger.
        AttestRow(
            "TracerPid",
            "${snap.tracerPid}",
            valueColor = if (snap.tracerPid == 0u) emerald else danger,
        )
        AttestRow("UID", "${snap.uid}")
        AttestRow("Kernel", snap.kernelVersion.ifEmpty { "(unknown)" })

        // The realtime section is rendered only when the caller passed a live state.
        if (live != null) {
            Spacer(Modifier.height(10.dp))
            SectionHeader("Realtime state")
            AttestRow("BTC height", formatThousands(live.btcHeight))
            AttestRow("metashrew height", formatThousands(live.metashrewHeight))
            // The "%,.2f" format uses the default locale's grouping. In a comma-grouping locale,
            // 67123.5 shows "$67,123.50". Zero or negative values show a dash.
            AttestRow(
                "BTC USD",
                if (live.btcUsd > 0) "$" + "%,.2f".format(live.btcUsd) else "—",
            )
            AttestRow("Pools", "${live.pools.size}")
            AttestRow("Wallet sats", formatThousands(live.btcSats))
            AttestRow("Wallet alkanes", "${live.alkanes.size}")
        }

        // Recent WT/WSS request lifecycle (debug surface).
        Spacer(Modifier.height(10.dp))
        // The header counts every event returned, but the list below renders at most the first 20.
        SectionHeader("HTTP lifecycle (last ${events.value.size})")
        if (events.value.isEmpty()) {
            Text(
                "(no traffic yet)",
                style = MaterialTheme.typography.labelSmall,
                color = textMuted,
            )
        } else {
            // Rows render in the order recentTunnelEvents returned them.
            for (row in events.value.take(20)) {
                TunnelEventRow(row)
            }
        }

        Spacer(Modifier.height(20.dp))
    }
}

/**
 * Grouping is done by hand, so it does not depend on the locale. For example, 1234567 reversed is
 * "7654321". A comma goes before indices 3 and 6, giving "765,432,1", and reversing gives
 * "1,234,567". Zero gives "0".
 */
private fun formatThousands(n: ULong): String {
    val s = n.toString()
    val out = StringBuilder()
    for ((i, ch) in s.reversed().withIndex()) {
        if (i > 0 && i % 3 == 0) out.append(',')
        out.append(ch)
    }
    return out.reverse().toString()
}

@Composable
private fun TunnelEventRow(row: TunnelCallRow) {
    // Any kind string outside the four listed gets a muted "·".
    val (statusColor, statusGlyph) = when (row.kind) {
        "ok" -> emerald to "✓"
        "transport" -> danger to "✗"
        "app-error" -> fire to "!"
        "timeout" -> danger to "⌛"
        else -> textMuted to "·"
    }
    // Strip the long "/dalbeno.mobile.v1." service prefix.
    val shortPath = row.path
        .removePrefix("/dalbeno.mobile.v1.")
        .take(40)
    // The path is cut to 40 characters before layout and can be ellipsized again if the row is
    // narrower. Latency and byte count keep their natural width on the right.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 14 dp width keeps paths lined up, even though the glyphs differ in width.
        Text(
            statusGlyph,
            style = MaterialTheme.typography.labelSmall,
            color = statusColor,
            modifier = Modifier.width(14.dp),
        )
        Spacer(Modifier.width(4.dp))
        Text(
            shortPath,
            style = MaterialTheme.typography.labelSmall,
            color = textPrimary,
            fontFamily = dalbenoMono,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        Spacer(Modifier.width(6.dp))
        Text(
            "${row.latencyMs}ms",
            style = MaterialTheme.typography.labelSmall,
            color = textMuted,
            fontFamily = dalbenoMono,
        )
        Spacer(Modifier.width(6.dp))
        Text(
            "${row.respBytes}B",
            style = MaterialTheme.typography.labelSmall,
            color = textMuted,
            fontFamily = dalbenoMono,
        )
    }
}

/**
 * Each header is the uppercased title, then 4 dp, a 1 dp hairline rule and 6 dp before the section
 * content.
 */
@Composable
private fun SectionHeader(text: String) {
    Text(
        text.uppercase(),
        style = MaterialTheme.typography.labelSmall,
        color = frostBright,
        fontWeight = FontWeight.SemiBold,
    )
    Spacer(Modifier.height(4.dp))
    Box(Modifier
        .fillMaxWidth()
        .height(1.dp)
        .background(hairline)
    )
    Spacer(Modifier.height(6.dp))
}

/**
 * Every label sits in a fixed 120 dp column so values line up across rows. The value takes the
 * remaining width and may wrap, and top alignment keeps the label level with the value's first
 * line.
 */
@Composable
private fun AttestRow(
    label: String,
    value: String,
    valueColor: Color = textPrimary,
    mono: Boolean = false,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 3.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            label,
            style = MaterialTheme.typography.labelSmall,
            color = textMuted,
            modifier = Modifier.width(120.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text(
            value,
            style = MaterialTheme.typography.labelSmall,
            color = valueColor,
            fontFamily = if (mono) dalbenoMono else FontFamily.Default,
            modifier = Modifier.weight(1f),
        )
    }
}
