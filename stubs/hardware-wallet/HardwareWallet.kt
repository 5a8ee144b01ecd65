// Stand-in for a BLE hardware wallet (a device, which can't be had here), on Robolectric's Bluetooth host. It holds its
// own seed (drawn when it starts beside a new app) and signs with its keys. While switched on it advertises the wallet
// service (00000001-…) every 100 ms to the phone's active LE scans, serves that service from a GATT server (write
// 00000002-…, notify 00000003-… with its CCCD), and accepts a client's connection, discovery, MTU exchange and
// notification set-up. Robolectric's GATT client and server are not joined to each other: the link between them ("the
// air") hands the client's writes to the server's callback and the device's notifications to the client's. It answers
// the core stand-in's BLE session in the stand-ins' own framing (HwFrames), one JSON message each way: hello (its
// fingerprint, its account xpubs for the network, its vendor), sign_psbt (the inputs its keys own signed and finalized;
// with recipients, every other output must pay one of them or itself) and sign_message (BIP-137). AppDriver.launch()
// starts it, as the start and the tests do; a test may switch it off.
package standin.hardware

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import org.bitcoinj.base.ScriptType
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.crypto.DeterministicKey
import org.bitcoinj.crypto.HDKeyDerivation
import org.bitcoinj.crypto.MnemonicCode
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothGattServer
import org.robolectric.shadows.ShadowBluetoothLeScanner
import standin.HwFrames
import standin.Keys
import standin.WcSign
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork

object HardwareWallet {
    const val NAME = "Stand-in HW"
    const val VENDOR = "Stand-in hardware wallet"
    const val ADDRESS = "D0:5E:ED:00:00:01"
    private const val PHONE = "02:00:00:00:00:00" // the phone's address as a peer sees it without permission
    private val SERVICE = UUID.fromString("00000001-0000-1000-8000-00805f9b34fb")
    private val WRITE = UUID.fromString("00000002-0000-1000-8000-00805f9b34fb")
    private val NOTIFY = UUID.fromString("00000003-0000-1000-8000-00805f9b34fb")
    private val CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    private const val MAX_MTU = 247
    private const val ADVERTISING_MS = 100L
    private const val GAP = 20 // address indexes it looks through for the inputs and change it owns

    private lateinit var master: DeterministicKey

    /** Its own work (answering requests, notifying) runs here, apart from the phone's threads. */
    private val worker = Executors.newSingleThreadExecutor { r -> Thread(r, "hardware-wallet").apply { isDaemon = true } }

    @Volatile var on = false
        private set
    private var host: Any? = null  // the Robolectric application whose Bluetooth it is attached to
    @Volatile private var scanner: ShadowBluetoothLeScanner? = null  // that phone's LE scanner
    @Volatile private var enabled: () -> Boolean = { false }         // whether that phone's Bluetooth is on
    @Volatile private var advertised: ScanResult? = null             // what it advertises there
    @Volatile private var main: Handler? = null                      // that phone's main thread
    @Volatile private var link: Link? = null

    /** One client connection: the client's GATT and callback, the device's server, what was negotiated. */
    private class Link(val gatt: BluetoothGatt, val client: BluetoothGattCallback, val server: BluetoothGattServer,
                       val phone: BluetoothDevice, val notify: BluetoothGattCharacteristic) {
        @Volatile var mtu = 23
        @Volatile var notifying = false
        val inbound = ArrayDeque<Byte>()
        val reader = HwFrames.Reader()
    }

    /** Switches the device on and attaches it to this process's Bluetooth host (once per application). */
    @Synchronized
    fun start() {
        on = true
        val app = RuntimeEnvironment.getApplication()
        if (host === app) return
        host = app
        link = null
        // A new device beside each new phone: its seed is drawn here.
        val words = MnemonicCode.INSTANCE.toMnemonic(ByteArray(16).also(SecureRandom()::nextBytes))
        master = HDKeyDerivation.createMasterPrivateKey(MnemonicCode.toSeed(words, ""))
        val manager = app.getSystemService(BluetoothManager::class.java)!!
        val adapter = manager.adapter
        val server = manager.openGattServer(app, ServerCallback, BluetoothDevice.TRANSPORT_LE)
        server.addService(BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE))
            addCharacteristic(BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
                addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
            })
        })
        val self = adapter.getRemoteDevice(ADDRESS)
        Shadow.extract<ShadowBluetoothDevice>(self).apply {
            setName(NAME)
            setGattConnectionInterceptor { gatt -> if (on) accept(gatt, server, adapter.getRemoteDevice(PHONE)) }
        }
        // Flags, the complete list of 16-bit service UUIDs (0x0001), the complete local name.
        val advertisement = byteArrayOf(2, 1, 6, 3, 3, 1, 0, (NAME.length + 1).toByte(), 9) + NAME.toByteArray()
        scanner = Shadow.extract(adapter.bluetoothLeScanner)
        advertised = ScanResult(self, ScanRecord.parseFromBytes(advertisement), -48, SystemClock.elapsedRealtimeNanos())
        enabled = adapter::isEnabled
        main = Handler(Looper.getMainLooper())
        advertiser
    }

    /**
     * Advertising, on its own thread: every [ADVERTISING_MS] while it is on and the phone scans, the scans whose filters
     * match get its advertisement on the phone's main thread (nothing reaches the main thread while none scans).
     */
    private val advertiser by lazy {
        thread(isDaemon = true, name = "hardware-wallet-advertising") {
            while (true) {
                Thread.sleep(ADVERTISING_MS)
                val sc = scanner ?: continue
                val result = advertised ?: continue
                if (!on || !enabled() || sc.activeScans.isEmpty()) continue
                main?.post {
                    if (on && scanner === sc) sc.activeScans.forEach { scan ->
                        if (scan.scanFilters().isEmpty() || scan.scanFilters().any { it.matches(result) })
                            scan.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
                    }
                }
            }
        }
    }

    /** Switches the device off: it stops advertising and its connection drops. */
    @Synchronized
    fun switchOff() {
        on = false
        link?.let { Shadow.extract<ShadowBluetoothGatt>(it.gatt).notifyDisconnection(ADDRESS) }
    }

    /** A client connects: discovery finds a copy of the device's service; the link comes up on the main thread. */
    private fun accept(gatt: BluetoothGatt, server: BluetoothGattServer, phone: BluetoothDevice) {
        val client = Shadow.extract<ShadowBluetoothGatt>(gatt)
        val service = server.getService(SERVICE).let { s ->
            BluetoothGattService(s.uuid, s.type).apply {
                s.characteristics.forEach { c ->
                    addCharacteristic(BluetoothGattCharacteristic(c.uuid, c.properties, c.permissions).apply {
                        c.descriptors.forEach { addDescriptor(BluetoothGattDescriptor(it.uuid, it.permissions)) }
                    })
                }
            }
        }
        client.addDiscoverableService(service)
        client.allowCharacteristicNotification(service.getCharacteristic(NOTIFY))
        val l = Link(gatt, client.gattCallback, server, phone, service.getCharacteristic(NOTIFY))
        client.setGattCallback(Air(l))
        link = l
        Handler(Looper.getMainLooper()).post {
            if (on && link === l) {
                Shadow.extract<ShadowBluetoothGattServer>(server).notifyConnection(phone)
                client.notifyConnection(ADDRESS)
            }
        }
    }

    /** The air between the client's GATT and the device's server: each side's operation reaches the other's callback. */
    private class Air(val l: Link) : BluetoothGattCallback() {
        private val server get() = Shadow.extract<ShadowBluetoothGattServer>(l.server)

        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && link === l) { link = null; server.notifyDisconnection(l.phone) }
            l.client.onConnectionStateChange(g, status, newState)
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = l.client.onServicesDiscovered(g, status)

        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) {
            val agreed = minOf(mtu, MAX_MTU)
            server.gattServerCallback.onMtuChanged(l.phone, agreed)
            l.client.onMtuChanged(g, agreed, status)
        }

        @Suppress("DEPRECATION")
        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            val own = l.server.getService(SERVICE).getCharacteristic(descriptor.characteristic.uuid).getDescriptor(descriptor.uuid)
            server.gattServerCallback.onDescriptorWriteRequest(l.phone, 0, own, false, false, 0, descriptor.value)
            l.client.onDescriptorWrite(g, descriptor, status)
        }

        @Suppress("DEPRECATION")
        override fun onCharacteristicWrite(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            server.notifyOnCharacteristicWriteRequest(l.phone, 0, l.server.getService(SERVICE).getCharacteristic(characteristic.uuid),
                false, false, 0, characteristic.value.clone())
            l.client.onCharacteristicWrite(g, characteristic, status)
        }
    }

    /** The device's GATT server: what the client writes, and the client's MTU and notification settings. */
    private object ServerCallback : BluetoothGattServerCallback() {
        override fun onMtuChanged(device: BluetoothDevice, mtu: Int) { link?.mtu = mtu }

        override fun onDescriptorWriteRequest(device: BluetoothDevice, requestId: Int, descriptor: BluetoothGattDescriptor, preparedWrite: Boolean,
                                              responseNeeded: Boolean, offset: Int, value: ByteArray) {
            if (descriptor.uuid == CCCD) link?.notifying = value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
        }

        override fun onCharacteristicWriteRequest(device: BluetoothDevice, requestId: Int, characteristic: BluetoothGattCharacteristic,
                                                  preparedWrite: Boolean, responseNeeded: Boolean, offset: Int, value: ByteArray) {
            val l = link ?: return
            if (characteristic.uuid == WRITE) worker.execute { receive(l, value) }
        }
    }

    /** Collects the written bytes into reports and reports into requests; answers each request. */
    private fun receive(l: Link, bytes: ByteArray) {
        bytes.forEach(l.inbound::addLast)
        while (l.inbound.size >= HwFrames.SIZE) {
            val report = ByteArray(HwFrames.SIZE) { l.inbound.removeFirst() }
            val request = runCatching { l.reader.add(report) }.getOrElse { return send(l, JSONObject().put("error", it.message)) } ?: continue
            send(l, runCatching { answer(JSONObject(String(request))) }.getOrElse { JSONObject().put("error", it.message ?: it.toString()) })
        }
    }

    /** Notifies [reply] to the client, each report in pieces of at most the MTU's payload. */
    private fun send(l: Link, reply: JSONObject) {
        for (report in HwFrames.split(reply.toString().toByteArray())) {
            report.toList().chunked(l.mtu - 3).forEach { piece ->
                if (!on || link !== l || !l.notifying) return
                l.client.onCharacteristicChanged(l.gatt, l.notify, piece.toByteArray())
            }
        }
    }

    private fun network(name: String) = FfiNetwork.valueOf(if (name == "testnet") "TESTNET4" else name.uppercase())

    private fun account(k: FfiAddressKind, n: FfiNetwork) = listOf(WcSign.purposes.getValue(k), if (n == FfiNetwork.MAINNET) 0 else 1, 0)
        .fold(master) { key, i -> HDKeyDerivation.deriveChildKey(key, ChildNumber(i, true)) }

    /** Its key of [k] at address [index] (receive chain), with the address it owns. */
    private fun key(k: FfiAddressKind, n: FfiNetwork, index: Int) =
        HDKeyDerivation.deriveChildKey(HDKeyDerivation.deriveChildKey(account(k, n), ChildNumber(0)), ChildNumber(index))
            .let { WcSign.Owner(index, k, it, Keys.address(it, k, n).toString()) }

    private fun answer(r: JSONObject): JSONObject {
        val n = network(r.getString("network"))
        return when (r.getString("op")) {
            "hello" -> JSONObject().put("fingerprint", "%08x".format(master.fingerprint)).put("vendor", VENDOR)
                .put("xpubs", JSONObject(WcSign.xpubFields.entries.associate { (k, field) -> field to account(k, n).serializePubB58(Keys.net(n)) }))
            "sign_psbt" -> {
                val mine = WcSign.kinds.values.flatMap { k -> (0 until GAP).map { key(k, n, it) } }
                val p = WcSign.psbt(r.getString("psbt"))
                r.optJSONArray("recipients")?.let { to ->
                    val allowed = (0 until to.length()).map(to::getString) + mine.map { it.address }
                    p.tx.outputs.forEach { o ->
                        val a = runCatching { o.scriptPubKey.getToAddress(Keys.net(n)).toString() }.getOrDefault("")
                        require(a in allowed) { "output ${o.index} pays ${a.ifEmpty { "a script" }}, not a recipient" }
                    }
                }
                JSONObject().put("psbt", WcSign.sign(p, n, WcSign.owned(p, n, mine), finalize = true))
            }
            "sign_message" -> {
                val k = WcSign.kinds[r.getString("kind")]?.takeIf { it != FfiAddressKind.TAPROOT_P2TR }
                    ?: throw IllegalArgumentException("it signs messages with segwit, nested and legacy keys only")
                val signer = key(k, n, r.getInt("index")).key
                JSONObject().put("signature", signer.signMessage(r.getString("message"),
                    if (k == FfiAddressKind.SEGWIT_P2WPKH) ScriptType.P2WPKH else ScriptType.P2PKH))
            }
            else -> throw IllegalArgumentException("unknown request '${r.getString("op")}'")
        }
    }
}
