// Part of the stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): the BLE hardware-wallet
// session, which speaks to the device through the app's transport (what next_outbound gives the app writes to the
// device; what the device notifies the app delivers), in the stand-ins' own framing (HwFrames); and the quotes of a
// send from the device's watch-only addresses.
package standin

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.bitcoinj.crypto.ECKey
import org.json.JSONArray
import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.BtcSendMaxQuote
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.HwBleConnected
import uniffi.dalbeno_wallet_ffi.SendQuote

/**
 * The stand-ins' framing of one message (UTF-8 JSON) in 64-byte reports: the report's index in the message (2 bytes),
 * the message's length (4 bytes), then the next up to 58 bytes of it, zero-padded. Index 0 starts a message.
 */
object HwFrames {
    const val SIZE = 64
    private const val BODY = SIZE - 6

    fun split(message: ByteArray): List<ByteArray> = List(maxOf(1, (message.size + BODY - 1) / BODY)) { i ->
        ByteBuffer.allocate(SIZE).putShort(i.toShort()).putInt(message.size)
            .put(message, i * BODY, minOf(BODY, message.size - i * BODY)).array()
    }

    /** Collects reports into messages. */
    class Reader {
        private var body: ByteArrayOutputStream? = null
        private var length = 0
        private var next = 0

        /** The message [report] completes, or null; a report out of sequence is an error. */
        fun add(report: ByteArray): ByteArray? {
            require(report.size == SIZE) { "a report is $SIZE bytes, not ${report.size}" }
            val b = ByteBuffer.wrap(report)
            val index = b.short.toInt() and 0xffff
            val n = b.int
            if (index == 0) { body = ByteArrayOutputStream(); length = n; next = 0 }
            val out = body ?: throw IllegalArgumentException("report $index without its message's start")
            if (index != next || n != length) { body = null; throw IllegalArgumentException("report $index out of sequence") }
            next++
            out.write(report, 6, minOf(BODY, length - out.size()))
            return if (out.size() < length) null else out.toByteArray().also { body = null }
        }
    }
}

class HwBle(val network: String) : NativeObject {
    val outbound = LinkedBlockingQueue<ByteArray>()
    val replies = LinkedBlockingQueue<JSONObject>()
    val reader = HwFrames.Reader()
    @Volatile var shut = false
}

/** The BLE hardware-wallet session. Unlocked: its exchanges wait for the device. */
object HwSession : Unlocked {
    private const val REPLY_MS = 20_000L

    private fun fail(msg: String): Nothing = throw FfiException.Internal(msg)

    fun hw_ble_open(network: String): HwBle =
        if (network in setOf("mainnet", "testnet", "testnet4", "signet", "regtest", "devnet")) HwBle(network) else fail("unknown network '$network'")

    /** Sends [request] to the device and waits for its reply (one exchange at a time); a refusal is an error. */
    private fun exchange(s: HwBle, request: JSONObject): JSONObject = synchronized(s) {
        s.replies.clear()
        HwFrames.split(request.put("network", s.network).toString().toByteArray()).forEach(s.outbound::put)
        val end = System.currentTimeMillis() + REPLY_MS
        while (true) {
            if (s.shut) fail("the hardware-wallet session is shut down")
            s.replies.poll(100, TimeUnit.MILLISECONDS)?.let { r ->
                r.optString("error").takeIf { it.isNotEmpty() }?.let { fail("the hardware wallet refused: $it") }
                return r
            }
            if (System.currentTimeMillis() > end) fail("no hardware wallet answered over BLE")
        }
        @Suppress("UNREACHABLE_CODE") JSONObject()
    }

    fun hwblesession_connect(self: HwBle): HwBleConnected = exchange(self, JSONObject().put("op", "hello")).let {
        HwBleConnected(it.getString("fingerprint"), it.getJSONObject("xpubs").toString(), it.getString("vendor"))
    }

    fun hwblesession_deliver_inbound(self: HwBle, report: ByteArray) {
        val message = try { self.reader.add(report) } catch (e: IllegalArgumentException) { null.also { self.replies.put(JSONObject().put("error", e.message)) } }
        message?.let { self.replies.put(runCatching { JSONObject(String(it)) }.getOrElse { JSONObject().put("error", "a reply that is not JSON") }) }
    }

    /** The next report for the device; null once the session is shut down. */
    fun hwblesession_next_outbound(self: HwBle): ByteArray? {
        while (!self.shut) self.outbound.poll(100, TimeUnit.MILLISECONDS)?.let { return it }
        return null
    }

    fun hwblesession_shutdown(self: HwBle) { self.shut = true }

    fun hwblesession_sign_psbt(self: HwBle, psbtHex: String): String =
        exchange(self, JSONObject().put("op", "sign_psbt").put("psbt", psbtHex)).getString("psbt")

    fun hwblesession_sign_psbt_to(self: HwBle, psbtHex: String, recipients: List<String>): String =
        exchange(self, JSONObject().put("op", "sign_psbt").put("psbt", psbtHex).put("recipients", JSONArray(recipients))).getString("psbt")

    fun hwblesession_sign_message(self: HwBle, addressKind: String, subaccount: UInt, message: String): String =
        exchange(self, JSONObject().put("op", "sign_message").put("kind", addressKind).put("index", subaccount.toLong()).put("message", message))
            .getString("signature")
}

/** Quotes of a send from a hardware wallet's address, built from the coins of its xpubs' address. */
object HwSend {
    /** The watch address of [kind] at [index]; no key is here, so the fee is sized with a throwaway key's signatures. */
    private fun from(n: FfiNetwork, xpubsJson: String, kind: FfiAddressKind, index: Int) =
        Chain.From(ECKey(), kind, Keys.addressOf(WcSign.watchAddresses(xpubsJson, n, index.toUInt()), kind))

    fun estimate_hw_btc_send(network: FfiNetwork, xpubsJson: String, recipient: String, amountSats: ULong, feeRateSatPerVb: Float,
                             kind: FfiAddressKind, subaccount: Int): SendQuote =
        Chain.build(network, from(network, xpubsJson, kind, subaccount), listOf(Ledger.script(network, recipient) to amountSats.toLong()), feeRateSatPerVb)
            .sendQuote(amountSats)

    fun estimate_hw_btc_send_max(network: FfiNetwork, xpubsJson: String, recipient: String, feeRateSatPerVb: Float, kind: FfiAddressKind,
                                 subaccount: UInt): BtcSendMaxQuote {
        val f = from(network, xpubsJson, kind, subaccount.toInt())
        // With no recipient yet, the output is sized as one to the sender's own address.
        return Chain.sendMax(network, f, recipient.ifBlank { f.address }, feeRateSatPerVb)
    }
}
