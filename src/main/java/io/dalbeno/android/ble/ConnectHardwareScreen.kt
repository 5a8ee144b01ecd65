/*
 * Pairs a BLE hardware wallet from a Compose screen: the user grants Bluetooth permission, scans
 * for devices, then picks one to connect to off the main thread. The connection result updates the
 * keyring, refreshing the given entry in reconnect mode or adding one otherwise. The client is
 * then made the shared signer. Four remembered states (device list, scanning flag, connecting
 * label, error) decide which block is drawn. Order matters: scanning stops before connecting, the
 * keyring write comes before adoption, and disposal checks adoption to decide whether to close the
 * client. DeviceRow draws one tappable device entry.
 */
package io.dalbeno.android.ble

import android.content.Context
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
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.Usb
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.ui.CopyableErrorText
import io.dalbeno.android.ui.DalbenoSnowflake
import io.dalbeno.android.ui.ToastHub
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.AddressKindPref
import io.dalbeno.android.wallet.FfiNetworkKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Network slug handed to the hardware client when connecting.
 */
private fun FfiNetwork.hwSlug(): String = FfiNetworkKey(this)

/**
 * UI for pairing a BLE hardware wallet. Two modes:
 *
 *  - **Add mode** (`reconnectEntryId == null`): discovers devices, lets the
 *    user pick one, adds a fresh hardware wallet entry to the keyring, and
 *    adopts the connected client as the active [HwSignerHolder] signer.
 *
 *  - **Reconnect mode** (`reconnectEntryId != null`): refreshes the existing
 *    entry with the connected device's vendor, fingerprint and xpubs. If no
 *    entry comes back, a new one is added as in add mode.
 */
@Composable
fun ConnectHardwareScreen(
    network: FfiNetwork,
    onConnected: (KeyringStore.WalletEntry) -> Unit,
    onClose: () -> Unit,
    reconnectEntryId: String? = null,
) {
    val context = LocalContext.current
    // The scope is cancelled when the screen leaves composition, which also cancels a connect
    // still in flight.
    val scope = rememberCoroutineScope()

    // bleGranted is read as state to pick between the permission prompt and the scan UI;
    // requestBle is only called from the permission button.
    val (bleGranted, requestBle) = rememberBlePermission()
    // Built once per composition from the application context, so the client never holds a
    // reference to the hosting Activity.
    val client = remember { OneKeyBleClient(context.applicationContext) }
    // With the Unit key this effect never restarts, so onDispose runs exactly once, when the
    // screen leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            // Only tear down when the client didn't get adopted. After
            // adoption the holder owns the client, so just stop scanning.
            if (HwSignerHolder.current != client) {
                // runCatching keeps a failing close from throwing during disposal.
                runCatching { client.close() }
            } else {
                runCatching { client.stopScan() }
            }
        }
    }

    // A snapshot list, so devices added from the scan callback recompose the list; startScan keeps
    // it unique by address.
    val devices = remember { mutableStateListOf<OneKeyBleClient.DiscoveredDevice>() }
    val scanning = remember { mutableStateOf(false) }
    // Holds the label of the device being connected. Non-null swaps the scan button for a progress
    // row and disables the device rows and Cancel.
    val connecting = remember { mutableStateOf<String?>(null) }
    val error = remember { mutableStateOf<String?>(null) }

    // Resolved here because stringResource only works in composition; the scan callback and the
    // connect coroutine use these captured strings.
    val btDisabledMsg = stringResource(R.string.hw_connect_bt_disabled)
    val unnamedFallback = stringResource(R.string.hw_connect_unnamed_device)
    val connectFailedFmt = stringResource(R.string.hw_connect_failed)
    val connectedFmt = stringResource(R.string.hw_connect_connected_toast)

    // Each call clears the old error and device list, so a rescan starts empty. If scan throws,
    // the flag is reset and the message is shown, or the Bluetooth-disabled text when the
    // throwable has none.
    fun startScan() {
        error.value = null
        devices.clear()
        try {
            scanning.value = true
            // Repeat adverts from one address are dropped. If two reports arrive for the same
            // address, only the first is kept, so its RSSI is the one shown.
            client.scan { d ->
                if (devices.none { it.address == d.address }) devices.add(d)
            }
        } catch (t: Throwable) {
            scanning.value = false
            error.value = t.message ?: btDisabledMsg
        }
    }

    fun connect(device: OneKeyBleClient.DiscoveredDevice) {
        // A null or blank name falls back to the unnamed text. For example, a name of "  " shows
        // the fallback. DeviceRow applies the same rule, so the row and the progress text match.
        val label = device.name?.takeIf { it.isNotBlank() } ?: unnamedFallback
        connecting.value = label
        error.value = null
        // Scanning stops before the connection attempt starts, and the scan button is no longer
        // shown as busy.
        client.stopScan()
        scanning.value = false
        scope.launch {
            try {
                // The connect call runs on the IO dispatcher. Its vendor, fingerprintHex and
                // xpubsJson feed the keyring write below.
                val result = withContext(Dispatchers.IO) {
                    client.connect(device.device, network.hwSlug())
                }
                // Reconnect mode refreshes the existing entry; when that
                // yields nothing, a new entry is added instead.
                val e = reconnectEntryId?.let { entryId ->
                    KeyringStore.refreshHardwareWallet(
                        ctx = context,
                        id = entryId,
                        vendor = result.vendor,
                        fingerprintHex = result.fingerprintHex,
                        xpubsJson = result.xpubsJson,
                    )
                } ?: KeyringStore.addHardwareWallet(
                    ctx = context,
                    label = result.vendor.ifBlank { label },
                    addressKindPref = AddressKindPref.TAPROOT_P2TR,
                    vendor = result.vendor,
                    fingerprintHex = result.fingerprintHex,
                    xpubsJson = result.xpubsJson,
                )
                // Adoption happens only after the keyring write succeeds. From then on, onDispose
                // only stops scanning instead of closing the client.
                HwSignerHolder.set(client)
                // The toast uses the stored entry's label. In reconnect mode that is the existing
                // entry's label, not the device name.
                ToastHub.show(String.format(connectedFmt, e.label))
                onConnected(e)
            } catch (t: Throwable) {
                // When the throwable has no message, its simple class name fills the format
                // instead.
                error.value = String.format(
                    connectFailedFmt,
                    t.message ?: t.javaClass.simpleName,
                )
                // Clearing the label brings back the scan button and re-enables the rows, so the
                // user can retry.
                connecting.value = null
                // Don't leak the BLE connection on failure.
                runCatching { client.close() }
            }
        }
    }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = canvasDeep,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp)
                .padding(top = 28.dp, bottom = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            DalbenoSnowflake(size = 56.dp)
            Spacer(Modifier.height(14.dp))
            Text(
                text = stringResource(R.string.hw_connect_title),
                color = frostBright,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.hw_connect_intro),
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(20.dp))

            // Nothing else about the scan is shown until the permission state reports granted.
            if (!bleGranted.value) {
                Text(
                    text = stringResource(R.string.hw_connect_permission_body),
                    color = textMuted,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(12.dp))
                Button(
                    onClick = { requestBle() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                ) {
                    Text(stringResource(R.string.hw_connect_permission_button))
                }
            } else {
                // Read once so the progress row, the empty hint and the row enabling all agree
                // within one recomposition.
                val currentConnecting = connecting.value
                if (currentConnecting != null) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(glassRaised, RoundedCornerShape(12.dp))
                            .padding(14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        DalbenoSnowflake(size = 22.dp)
                        Spacer(Modifier.width(12.dp))
                        Text(
                            text = String.format(stringResource(R.string.hw_connect_connecting), currentConnecting),
                            color = textPrimary,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                } else {
                    Button(
                        onClick = { startScan() },
                        enabled = !scanning.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp),
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = MaterialTheme.colorScheme.onPrimary,
                        ),
                    ) {
                        // Shows scanning while a scan is active. With no devices it shows the
                        // first-scan text, otherwise the rescan text.
                        Text(
                            when {
                                scanning.value -> stringResource(R.string.hw_connect_scanning)
                                devices.isEmpty() -> stringResource(R.string.hw_connect_scan_button)
                                else -> stringResource(R.string.hw_connect_rescan_button)
                            },
                        )
                    }
                }
                Spacer(Modifier.height(16.dp))
                // The empty hint is hidden while connecting. In that case the list Column is
                // drawn, even if it has no rows.
                if (devices.isEmpty() && currentConnecting == null) {
                    Text(
                        text = stringResource(R.string.hw_connect_no_devices),
                        color = textMuted,
                        style = MaterialTheme.typography.labelMedium,
                    )
                } else {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        for (d in devices) {
                            // Rows stay visible during a connect but are disabled, so a second
                            // connect can't start on the same client.
                            DeviceRow(
                                device = d,
                                enabled = currentConnecting == null,
                                unnamedFallback = unnamedFallback,
                                onClick = { connect(d) },
                            )
                        }
                    }
                }
            }

            // The error is drawn below either branch, so a scan or connect failure shows whichever
            // state is current.
            val currentError = error.value
            if (currentError != null) {
                Spacer(Modifier.height(14.dp))
                CopyableErrorText(currentError, stringResource(R.string.hw_connect_title))
            }
            Spacer(Modifier.height(24.dp))
            OutlinedButton(
                onClick = onClose,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                shape = RoundedCornerShape(16.dp),
                enabled = connecting.value == null,
            ) {
                Text(stringResource(R.string.hw_connect_cancel))
            }
        }
    }
}

@Composable
private fun DeviceRow(
    device: OneKeyBleClient.DiscoveredDevice,
    enabled: Boolean,
    unnamedFallback: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(14.dp))
            .then(if (enabled) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(36.dp)
                .background(glass, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Filled.Usb,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = frostBright,
            )
        }
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = device.name?.takeIf { it.isNotBlank() } ?: unnamedFallback,
                color = textPrimary,
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = device.address,
                color = textMuted,
                style = MaterialTheme.typography.labelSmall,
                fontFamily = FontFamily.Monospace,
            )
        }
        Icon(
            imageVector = Icons.Filled.Bluetooth,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = textMuted,
        )
        Spacer(Modifier.width(4.dp))
        // The RSSI is shown raw as reported, for example -67 dBm. It is not refreshed after the
        // device is first seen.
        Text(
            text = "${device.rssi} dBm",
            color = textMuted,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
