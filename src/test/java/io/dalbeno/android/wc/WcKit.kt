package io.dalbeno.android.wc

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.startup.InitializationProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import io.dalbeno.android.testing.AppDriver
import org.bitcoinj.base.Coin
import org.bitcoinj.base.Sha256Hash
import org.bitcoinj.base.internal.ByteUtils.formatHex
import org.bitcoinj.core.Transaction
import org.bitcoinj.core.TransactionInput
import org.bitcoinj.core.TransactionOutPoint
import org.bitcoinj.core.TransactionOutput
import org.bitcoinj.script.ScriptBuilder
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import standin.Keys
import standin.Relay
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/** Steps the pairing, signing, push and hardware tests share. */
internal object WcKit {
    /**
     * A fresh install with a new wallet, on the wallet home. The process first starts the app's declared
     * providers (androidx.startup initialises WorkManager), as the system does.
     */
    fun start(): AppDriver {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "io.dalbeno.android.androidx-startup")
        val d = AppDriver.launch().createWallet()
        // Frames from here on wait for the clock: the pairing and signing screens animate without end.
        ShadowChoreographer.setPaused(true)
        return d
    }

    /** Closes the app a test left (an @After step): its endless animations stop ([AppDriver.closeAll]). */
    fun close() = AppDriver.closeAll()

    /** The wallet's own address of [kind], account 0, on mainnet (where the app starts). */
    fun own(d: AppDriver, kind: FfiAddressKind): String =
        Keys.address(Keys.key(d.phrase.joinToString(" "), FfiNetwork.MAINNET, kind, 0), kind, FfiNetwork.MAINNET).toString()

    /** An unsigned PSBT spending [sats] held by [from] (its witness UTXO inside) to a fresh address. */
    fun psbt(from: String, sats: Long = 100_000): String {
        val tx = Transaction()
        tx.addInput(TransactionInput(tx, ByteArray(0), TransactionOutPoint(0, Sha256Hash.of(from.toByteArray()))))
        tx.addOutput(Coin.valueOf(sats - 1_000), ScriptBuilder.createP2WPKHOutputScript(ByteArray(20) { 7 }))
        val utxo = TransactionOutput(null, Coin.valueOf(sats), Keys.parse(FfiNetwork.MAINNET, from))
        fun kv(k: ByteArray, v: ByteArray) = byteArrayOf(k.size.toByte()) + k + byteArrayOf(v.size.toByte()) + v
        val b = "psbt".toByteArray() + byteArrayOf(-1) + kv(byteArrayOf(0), tx.serialize()) + 0 +
            kv(byteArrayOf(1), utxo.serialize()) + 0 + 0
        return formatHex(b)
    }

    /** Pairs a CLI at [origin] through its (v1) link and the code it shows; its topic. */
    fun pairCli(d: AppDriver, origin: String = "https://cli.example"): String {
        val (link, code) = Relay.cliOffer(origin)
        d.open(link); d.waitFor("wants to connect")
        d.setText(d.find("000000", exact = true), code); d.press("Approve")
        val topic = link.substringAfter("://wc/").substringBefore('?')
        d.until("the pairing kept") { WcStore.get(d.activity, topic) != null }
        return topic
    }

    /** What the wallet last sent the peer on [topic], parsed. */
    fun lastReply(topic: String): JSONObject = JSONObject(Relay.received(topic).last())
}

/** Settles, giving background threads real time too, until [done]; fails naming [what] after about 10 s. */
internal fun AppDriver.until(what: String, done: () -> Boolean) {
    repeat(200) { if (done()) return; Thread.sleep(20); settle() }
    error("timed out waiting for $what; on screen: ${texts()}")
}

/** Clicks the newest button reading exactly [text] once it is enabled (reviews read their account in the background). */
internal fun AppDriver.press(text: String) {
    repeat(100) {
        findAll(text, exact = true).lastOrNull { n -> generateSequence(n) { it.parent }.none { it.config.contains(SemanticsProperties.Disabled) } }
            ?.let { return click(it) }
        settle()
    }
    error("no enabled \"$text\"; on screen: ${texts()}")
}

/** Opens [uri] as the system delivers a tapped link: a VIEW intent to the running activity. */
internal fun AppDriver.open(uri: String) { controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri))); settle() }

/** Delivers [data] to the app's push service as the push stand-in does (a messaging intent). */
internal fun push(data: Map<String, String>) {
    val i = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).apply { data.forEach { (k, v) -> putExtra(k, v) } }
    Robolectric.buildService(DalbenoFcmService::class.java, i).create().startCommand(0, 1)
}

/** Delivers every push the relay and push proxy sent to this app instance's token; how many. */
internal fun AppDriver.deliverPushes(): Int {
    val token = FirebaseMessaging.getInstance().token.result
    return Relay.takePushes().filter { it.first == token }.onEach { push(it.second); settle() }.size
}
