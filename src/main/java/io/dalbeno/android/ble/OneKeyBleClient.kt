package io.dalbeno.android.ble

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.ParcelUuid
import android.util.Log
import androidx.core.content.ContextCompat
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import uniffi.dalbeno_wallet_ffi.HwBleConnected
import uniffi.dalbeno_wallet_ffi.HwBleSession
import uniffi.dalbeno_wallet_ffi.hwBleOpen

/**
 * OneKey BLE transport for the hardware-wallet FFI session.
 *
 *   - it exchanges exactly 64-byte HID-style reports with the session opened
 *     by [hwBleOpen], and
 *   - the protocol state machine stays in shared Rust; this class only pumps
 *     opaque 64-byte frames over the GATT link.
 *
 * Wire profile:
 *   service  00000001-0000-1000-8000-00805f9b34fb
 *   WRITE     00000002-...  write-no-response, host → device  (64-byte frames)
 *   NOTIFY    00000003-...  notify,            device → host  (64-byte frames)
 *
 * Reports are exactly 64 bytes and travel as-is — no length framing in-band.
 * The app layer only re-chunks to the negotiated ATT MTU and reassembles the
 * notification stream back to FFI-sized frames.
 *
 * Connect works by Bluetooth address, so the name never gates connectivity.
 *
 * Threading: scanner callbacks/GATT callbacks arrive on binder threads; the
 * outbound pump runs on an IO coroutine; `connectGatt` is called on
 * Dispatchers.Main.
 */
@SuppressLint("MissingPermission")
class OneKeyBleClient(private val appContext: Context) {

    /** Current connection state, surfaced to UI/diagnostics via [connectionState]. */
    enum class ConnectionState { IDLE, SCANNING, CONNECTING, DISCOVERING, READY, CLOSED, ERROR }

    /** A discovered peripheral advertising the OneKey service. */
    data class DiscoveredDevice(
        val device: BluetoothDevice,
        val name: String?, // null when unresolved (no advertised name / no CONNECT)
        val address: String,
        val rssi: Int,
    )

    /**
     * `as?` yields null instead of throwing when the service is absent; scan() then reports that
     * Bluetooth is unavailable.
     */
    private val bluetoothManager =
        appContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    private val adapter: BluetoothAdapter? = bluetoothManager?.adapter

    private val _connectionState = MutableStateFlow(ConnectionState.IDLE)
    val connectionState: StateFlow<ConnectionState> = _connectionState.asStateFlow()

    // BLE ATT minimum value is 20 bytes (MTU 23 − 3 header). This is updated
    // from the MTU reported in onMtuChanged (or stays 20 if the request fails).
    @Volatile private var writeChunkSize: Int = 20
    private var gatt: BluetoothGatt? = null
    private var writeChar: BluetoothGattCharacteristic? = null
    private var notifyChar: BluetoothGattCharacteristic? = null
    private var leScanner: BluetoothLeScanner? = null
    private var scanCallback: ScanCallback? = null

    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val session = MutableStateFlow<HwBleSession?>(null)

    // Serialize writes: only one ATT write is in flight; onCharacteristicWrite
    // completes it before the next chunk goes out.
    private val gattMutex = Mutex()
    @Volatile private var pendingWrite: CompletableDeferred<Boolean>? = null

    // Completed once the link is ready (services discovered, notifications enabled).
    private var readyDeferred: CompletableDeferred<Unit>? = null

    // BLE notifications can be fragmented (default MTU = 23 → ≤ 20 bytes per
    // notification) or coalesced; reassemble the strict 64-byte reports the FFI
    // inbound side expects.
    private val inboundBuffer = ArrayDeque<Byte>()

    // Diagnostic: log the first few raw notifications to logcat. Capped so a
    // chatty handshake doesn't spam the buffer.
    @Volatile private var inboundNotifLogCount = 0

    // ── GATT callbacks ──────────────────────────────────────────────────────

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            when {
                newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS -> {
                    _connectionState.value = ConnectionState.DISCOVERING
                    // Only a successful connection starts discovery. CONNECTED with a non-success
                    // status matches no branch.
                    g.discoverServices()
                }
                newState == BluetoothProfile.STATE_DISCONNECTED -> {
                    Log.w(TAG, "GATT disconnected (status=$status)")
                    // An intentional teardown already set CLOSED inside close();
                    // don't clobber it back to ERROR.
                    if (_connectionState.value != ConnectionState.CLOSED) {
                        _connectionState.value = ConnectionState.ERROR
                    }
                    // This ends connect()'s await immediately instead of after CONNECT_TIMEOUT_MS.
                    readyDeferred?.let {
                        if (!it.isCompleted) it.completeExceptionally(
                            IllegalStateException("disconnected (status=$status)"),
                        )
                    }
                    // A disconnect fails the in-flight chunk, so writeReport throws instead of
                    // blocking the pump.
                    pendingWrite?.let { if (!it.isCompleted) it.complete(false) }
                }
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                readyDeferred?.completeExceptionally(
                    IllegalStateException("service discovery failed: $status"),
                )
                return
            }
            val service = g.getService(SERVICE_UUID)
            if (service == null) {
                readyDeferred?.completeExceptionally(
                    IllegalStateException("OneKey service $SERVICE_UUID not found"),
                )
                return
            }
            writeChar = service.getCharacteristic(WRITE_CHAR_UUID)
            notifyChar = service.getCharacteristic(NOTIFY_CHAR_UUID)
            if (writeChar == null || notifyChar == null) {
                readyDeferred?.completeExceptionally(
                    IllegalStateException("write/notify characteristic missing"),
                )
                return
            }
            // Negotiate a larger ATT MTU before enabling notifications. If the
            // request can't be issued, requestMtu returns false synchronously
            // and we keep the safe 20-byte default.
            if (!g.requestMtu(REQUESTED_MTU)) {
                enableNotifications(g)
            }
            // Otherwise enableNotifications runs in onMtuChanged.
        }

        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) {
            // Chunk size = reported MTU − 3 (ATT write header), minimum 1,
            // applied regardless of status.
            writeChunkSize = (mtu - 3).coerceAtLeast(1)
            Log.i(TAG, "MTU=$mtu → writeChunkSize=$writeChunkSize (status=$status)")
            enableNotifications(g)
        }

        override fun onDescriptorWrite(
            g: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int,
        ) {
            // Only the CCCD write decides readiness. Other descriptor writes are ignored.
            if (descriptor.uuid == CCCD_UUID) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    readyDeferred?.let { if (!it.isCompleted) it.complete(Unit) }
                } else {
                    readyDeferred?.completeExceptionally(
                        IllegalStateException("enabling notifications failed: $status"),
                    )
                }
            }
        }

        override fun onCharacteristicWrite(
            g: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int,
        ) {
            if (characteristic.uuid == WRITE_CHAR_UUID) {
                pendingWrite?.let { if (!it.isCompleted) it.complete(status == BluetoothGatt.GATT_SUCCESS) }
            }
        }

        // API 26–32 callback (no value param); read the latest cached value.
        @Suppress("DEPRECATION")
        override fun onCharacteristicChanged(
            g: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
        ) {
            if (characteristic.uuid != NOTIFY_CHAR_UUID) return
            // On the older callback the value is read from the characteristic and may be null, in
            // which case the notification is skipped.
            val value = characteristic.value ?: return
            onInboundBytes(value)
        }

        // API 33+ callback; the value is delivered directly.
        override fun onCharacteristicChanged(
            g: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray,
        ) {
            if (characteristic.uuid != NOTIFY_CHAR_UUID) return
            onInboundBytes(value)
        }
    }

    // ── Discovery ───────────────────────────────────────────────────────────

    /**
     * Scan for OneKey peripherals advertising the service. Emits each new
     * peripheral to [onDevice]; call [stopScan] (or pick one to [connect]) to
     * end the scan. Requires BLUETOOTH_SCAN on Android 12+ (location on 11-).
     *
     * @throws IllegalStateException if BLE is unavailable.
     * @throws IllegalArgumentException if Bluetooth is disabled.
     * @throws SecurityException if the scan permission isn't granted.
     */
    fun scan(onDevice: (DiscoveredDevice) -> Unit) {
        // Checks run in order: no adapter, then adapter disabled, then missing permission, then no
        // LE scanner.
        val a = adapter ?: throw IllegalStateException("Bluetooth not available on this device")
        require(a.isEnabled) { "Bluetooth is disabled" }
        ensureScanPermission()
        val scanner = a.bluetoothLeScanner
            ?: throw IllegalStateException("BLE scanner unavailable (adapter off?)")
        stopScan()
        leScanner = scanner

        // Dedup by address: a peripheral can produce several advertisements per
        // scan window. Capturing this set in the closure keeps the dedup scoped
        // to a single [scan] call.
        val seen = ConcurrentHashMap.newKeySet<String>()
        // Only advertisers of SERVICE_UUID reach the callback.
        val filter = ScanFilter.Builder().setServiceUuid(ParcelUuid(SERVICE_UUID)).build()
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()

        val cb = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                val dev = result.device ?: return
                // Set.add returns false for an address already seen, so each peripheral is
                // reported once per scan() call.
                if (!seen.add(dev.address)) return // already reported this peripheral
                // Prefer the device name; fall back to the scan-record name
                // (which doesn't need BLUETOOTH_CONNECT) — name resolution is
                // cosmetic, not required to connect.
                val name = safeName(dev) ?: result.scanRecord?.deviceName
                onDevice(DiscoveredDevice(dev, name, dev.address, result.rssi))
            }

            override fun onScanFailed(errorCode: Int) {
                Log.e(TAG, "BLE scan failed: $errorCode")
                _connectionState.value = ConnectionState.ERROR
            }
        }
        scanCallback = cb
        // SCANNING is set before startScan, so an immediate onScanFailed can overwrite it with
        // ERROR.
        _connectionState.value = ConnectionState.SCANNING
        scanner.startScan(listOf(filter), settings, cb)
    }

    fun stopScan() {
        val cb = scanCallback ?: return
        // Exceptions from stopScan are swallowed so that close() can continue its teardown.
        runCatching { leScanner?.stopScan(cb) }
        scanCallback = null
    }

    // ── Connect + handshake ─────────────────────────────────────────────────

    /**
     * Connect to [device], open the hardware-wallet FFI session for [network],
     * and run the device handshake. Suspends until the link is ready and the
     * handshake has completed.
     *
     * @throws SecurityException if BLUETOOTH_CONNECT isn't granted.
     * @throws IllegalStateException if link setup fails or times out.
     */
    suspend fun connect(device: BluetoothDevice, network: String): HwBleConnected {
        ensureConnectPermission()
        if (gatt != null) close()
        // This ends any scan started by scan() before connecting.
        stopScan()

        val ready = CompletableDeferred<Unit>()
        // The deferred is assigned before connectGatt so that every GATT callback for this attempt
        // completes this instance.
        readyDeferred = ready
        _connectionState.value = ConnectionState.CONNECTING

        // connectGatt is called on the main thread.
        gatt = withContext(Dispatchers.Main) {
            // With autoConnect false this is a direct connection attempt. TRANSPORT_LE forces LE
            // on dual-mode devices.
            device.connectGatt(appContext, /* autoConnect = */ false, gattCallback, BluetoothDevice.TRANSPORT_LE)
        } ?: throw IllegalStateException("connectGatt returned null")

        try {
            // One timeout bounds the whole setup: connection, discovery, MTU exchange and the CCCD
            // write.
            withTimeout(CONNECT_TIMEOUT_MS) { ready.await() }
        } catch (e: Throwable) {
            // The GATT client is released before rethrowing so a failed attempt leaves no open
            // link.
            close()
            throw IllegalStateException("BLE link setup failed / timed out", e)
        }
        _connectionState.value = ConnectionState.READY

        // Open the FFI session, start the outbound pump, then perform the device
        // handshake. deliverInbound() is fed from onCharacteristicChanged once
        // `session` is set.
        val s = try {
            hwBleOpen(network)
        } catch (e: Throwable) {
            close()
            throw e
        }
        // The session must be set before the handshake starts, because its replies arrive through
        // onInboundBytes, which discards bytes while `session` is null.
        session.value = s
        // The pump is started before connect() so that frames the handshake queues get written to
        // the device.
        startOutboundPump(s)
        return try {
            s.connect()
        } catch (e: Throwable) {
            Log.e(TAG, "handshake failed", e)
            close()
            throw e
        }
    }

    // ── Sign passthrough ────────────────────────────────────────────────────

    suspend fun signPsbt(psbtHex: String): String =
        (session.value ?: throw IllegalStateException("No active hardware-wallet session")).signPsbt(psbtHex)

    suspend fun signPsbtTo(psbtHex: String, recipients: List<String>): String =
        (session.value ?: throw IllegalStateException("No active hardware-wallet session")).signPsbtTo(psbtHex, recipients)

    suspend fun signMessage(addressKind: String, subaccount: UInt, message: String): String =
        (session.value ?: throw IllegalStateException("No active hardware-wallet session"))
            .signMessage(addressKind, subaccount, message)

    /**
     * close() may be called repeatedly and at any stage. Every step tolerates missing state.
     */
    fun close() {
        // Mark intentional teardown FIRST so the onConnectionStateChange
        // DISCONNECTED callback doesn't overwrite CLOSED with ERROR.
        _connectionState.value = ConnectionState.CLOSED
        stopScan()
        // A failing shutdown is ignored so that the GATT client is still released.
        session.value?.let { runCatching { it.shutdown() } }
        session.value = null
        pendingWrite?.cancel()
        pendingWrite = null
        // Cancelling makes a connect() that is still waiting fail with IllegalStateException.
        readyDeferred?.let { if (!it.isCompleted) it.cancel() }
        gatt?.let {
            // Each call is wrapped separately so that a failing disconnect still lets close run.
            runCatching { it.disconnect() }
            runCatching { it.close() }
        }
        gatt = null
        writeChar = null
        notifyChar = null
        synchronized(inboundBuffer) { inboundBuffer.clear() }
        // Only child jobs are cancelled, not the scope's SupervisorJob, so ioScope stays usable
        // for the next connect.
        ioScope.coroutineContext[Job]?.children?.forEach { it.cancel() }
    }

    // ── Internals ───────────────────────────────────────────────────────────

    /** Drain the session's outbound frames and write each 64-byte report over GATT. */
    private fun startOutboundPump(s: HwBleSession) {
        ioScope.launch {
            try {
                var frame = s.nextOutbound()
                // A null frame from nextOutbound ends the pump.
                while (frame != null) {
                    writeReport(frame)
                    frame = s.nextOutbound()
                }
            } catch (e: CancellationException) {
                // normal teardown
            } catch (e: Throwable) {
                Log.e(TAG, "outbound pump failed", e)
                // Any non-cancellation failure ends the pump and is surfaced as ERROR.
                _connectionState.value = ConnectionState.ERROR
            }
        }
    }

    /**
     * Write one 64-byte report, chunked to [writeChunkSize], waiting for each
     * onCharacteristicWrite completion. Serialized via [gattMutex] so two
     * reports never interleave their chunks.
     */
    private suspend fun writeReport(report: ByteArray) {
        val g = gatt ?: throw IllegalStateException("GATT not connected")
        val ch = writeChar ?: throw IllegalStateException("write characteristic missing")
        // At the requested MTU of 247 the chunk is 244, so one 64-byte report goes out in a single
        // write. At the 20-byte default the same report takes four writes: 20, 20, 20 and 4 bytes.
        val chunk = writeChunkSize.coerceAtLeast(1) // re-read in case MTU bumped post-connect

        gattMutex.withLock {
            var offset = 0
            while (offset < report.size) {
                // The end is clamped so the last chunk may be shorter than `chunk`.
                val end = minOf(offset + chunk, report.size)
                val piece = report.copyOfRange(offset, end)
                val gate = CompletableDeferred<Boolean>()
                // The gate is published before the write is issued so that an
                // onCharacteristicWrite arriving on a binder thread finds it.
                pendingWrite = gate
                if (!writeCharacteristicCompat(g, ch, piece)) {
                    // Clearing the gate means a later callback or disconnect does not complete a
                    // gate nobody awaits.
                    pendingWrite = null
                    throw IllegalStateException("writeCharacteristic() returned false (busy?)")
                }
                // Each chunk waits for its own completion. A disconnect completes the gate with
                // false, so this ends without waiting out WRITE_TIMEOUT_MS.
                val ok = withTimeoutOrNull(WRITE_TIMEOUT_MS) { gate.await() } ?: false
                pendingWrite = null
                if (!ok) throw IllegalStateException("write failed at offset $offset")
                offset = end
            }
        }
    }

    /**
     * Write `value` to `ch` with WRITE_TYPE_NO_RESPONSE. On API 33+ the 3-arg
     * call returns 0 on success; on API ≤ 32 the 1-arg call returns Boolean
     * after ch.writeType and ch.value are set.
     */
    @Suppress("DEPRECATION")
    private fun writeCharacteristicCompat(
        g: BluetoothGatt,
        ch: BluetoothGattCharacteristic,
        value: ByteArray,
    ): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val rc = g.writeCharacteristic(
                ch, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE,
            )
            // The three-argument overload returns a status code, not a Boolean, so it is compared
            // with GATT_SUCCESS.
            rc == BluetoothGatt.GATT_SUCCESS
        } else {
            // On API 32 and below, the write type and value must be set on the characteristic
            // before the one-argument write.
            ch.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            ch.value = value
            g.writeCharacteristic(ch)
        }

    /** Reassemble notification fragments into 64-byte reports and hand to Rust. */
    private fun onInboundBytes(incoming: ByteArray) {
        // Notifications that arrive before a session exists are dropped, not buffered, so no stale
        // bytes can precede the first report.
        val s = session.value ?: return
        // Only the first six notifications are logged, each with at most its first 32 bytes in
        // hex.
        if (inboundNotifLogCount < 6) {
            inboundNotifLogCount++
            Log.i(TAG, "ble notify #$inboundNotifLogCount len=${incoming.size} head=${incoming.take(32).joinToString("") { "%02x".format(it) }}")
        }
        // Full reports are collected under the lock but handed to the session only after it is
        // released, so the lock is held only while bytes are copied.
        val complete = ArrayList<ByteArray>()
        synchronized(inboundBuffer) {
            for (b in incoming) inboundBuffer.addLast(b)
            while (inboundBuffer.size >= REPORT_SIZE) {
                // Bytes leave the buffer in arrival order, and any tail shorter than 64 stays for
                // the next notification. With 20-byte notifications, the fourth one brings the
                // buffer to 80 bytes, so one report is cut and 16 bytes carry over.
                val report = ByteArray(REPORT_SIZE) { inboundBuffer.removeFirst() }
                complete.add(report)
            }
        }
        for (report in complete) {
            runCatching { s.deliverInbound(report) }
                .onFailure { Log.e(TAG, "deliverInbound failed", it) }
        }
    }

    private fun enableNotifications(g: BluetoothGatt) {
        val ch = notifyChar ?: run {
            readyDeferred?.completeExceptionally(IllegalStateException("notify characteristic missing"))
            return
        }
        if (!g.setCharacteristicNotification(ch, true)) {
            readyDeferred?.completeExceptionally(IllegalStateException("setCharacteristicNotification failed"))
            return
        }
        // Without a CCCD no descriptor write is made and onDescriptorWrite never fires, so
        // readiness is completed here.
        val cccd = ch.getDescriptor(CCCD_UUID)
        if (cccd == null) {
            // No CCCD — treat as ready.
            readyDeferred?.let { if (!it.isCompleted) it.complete(Unit) }
            return
        }
        val enable = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            g.writeDescriptor(cccd, enable)
        } else {
            @Suppress("DEPRECATION")
            cccd.value = enable
            @Suppress("DEPRECATION")
            g.writeDescriptor(cccd)
        }
    }

    // ── Permission guards ───────────────────────────────────────────────────

    private fun hasPermission(perm: String): Boolean =
        ContextCompat.checkSelfPermission(appContext, perm) == PackageManager.PERMISSION_GRANTED

    private fun ensureScanPermission() {
        // Before Android 12, BLE scanning is gated by fine location instead of BLUETOOTH_SCAN.
        val ok = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            hasPermission(Manifest.permission.BLUETOOTH_SCAN)
        } else {
            hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (!ok) throw SecurityException("BLE scan permission not granted")
    }

    private fun ensureConnectPermission() {
        // Before Android 12 there is no runtime connect permission to check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            throw SecurityException("BLUETOOTH_CONNECT permission not granted")
        }
    }

    private fun safeName(device: BluetoothDevice): String? =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            // Reading the name can throw SecurityException. Any failure yields null, because the
            // name is only cosmetic.
            runCatching { device.name }.getOrNull()
        } else null

    companion object {
        private const val TAG = "Dalbeno.OneKeyBle"

        // OneKey BLE GATT profile.
        val SERVICE_UUID: UUID = UUID.fromString("00000001-0000-1000-8000-00805f9b34fb")
        private val WRITE_CHAR_UUID: UUID = UUID.fromString("00000002-0000-1000-8000-00805f9b34fb")
        private val NOTIFY_CHAR_UUID: UUID = UUID.fromString("00000003-0000-1000-8000-00805f9b34fb")
        private val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        // Fixed HID-style report size.
        private const val REPORT_SIZE = 64

        // Requested ATT MTU. The actual value is read from onMtuChanged.
        private const val REQUESTED_MTU = 247

        // Bytes the ATT protocol reserves for its opcode header in each PDU.
        private const val ATT_HEADER = 3

        private const val CONNECT_TIMEOUT_MS = 30_000L
        private const val WRITE_TIMEOUT_MS = 10_000L
        private const val GATT_OP_TIMEOUT_MS = 10_000L
    }
}
