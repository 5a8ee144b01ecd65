package io.dalbeno.android.wallet.home

import io.dalbeno.android.testing.AppDriver
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XWalletExploreTest {
    fun step(d: AppDriver, name: String, f: () -> Unit) {
        val o = File("/tmp/w8/out.txt")
        try { f() } catch (e: Throwable) { o.appendText("FAIL $name: $e\n" + e.stackTrace.take(8).joinToString("\n") { "   at $it" } + "\n") }
        o.appendText("STEP $name: " + d.texts() + "\n")
    }
    @Test
    fun explore() {
        File("/tmp/w8").mkdirs(); File("/tmp/w8/out.txt").writeText("")
        val d = AppDriver.launch()
        step(d, "create") { d.createWallet() }
        step(d, "fund") { d.fundOnDevnet(1) }
        val other = org.bitcoinj.crypto.ECKey.fromPrivate(java.math.BigInteger.valueOf(7)).toAddress(org.bitcoinj.base.ScriptType.P2WPKH, org.bitcoinj.base.BitcoinNetwork.REGTEST).toString()
        step(d, "send") { d.click("Send", exact = true) }
        step(d, "recipient-bad") { d.setText(0, "bcrt1qnotanaddressatall0000") }
        step(d, "recipient") { d.setText(0, other) }
        step(d, "amount-over") { d.setText(1, "500") }
        step(d, "amount") { d.setText(1, "2") }
        step(d, "review") { d.click("Review", exact = true); d.advance(2000) }
        d.screenshot(File("/tmp/w8/review.png"))
        step(d, "confirm") { d.click("SIGN AND BROADCAST", exact = true); d.advance(3000) }
        d.screenshot(File("/tmp/w8/sent.png"))
        step(d, "back") { d.click("Back", exact = true) }
        step(d, "home") { d.advance(3000) }
        d.screenshot(File("/tmp/w8/home2.png"))
        step(d, "txdetail") { d.click(d.findAll("sat").first { d.textOf(it).startsWith("\u2212") }) ; d.advance(2000) }
        d.screenshot(File("/tmp/w8/tx.png"))
        step(d, "addr") { d.click(other, exact = true); d.advance(2000) }
        d.screenshot(File("/tmp/w8/addr.png"))
        step(d, "back") { d.back() }
        step(d, "speedup-picker") { d.click("Fee rate", exact = true); d.advance(500) }
        step(d, "speedup-fast") { d.click("Fast", exact = true); d.advance(500) }
        step(d, "speedup-continue") { d.click("Continue", exact = true); d.advance(1000) }
        step(d, "speedup-confirm") { d.click("Confirm", exact = true); d.advance(2000) }
        d.screenshot(File("/tmp/w8/speed.png"))
        step(d, "cancel") { d.click("Cancel transaction"); d.advance(1000) }
        step(d, "cancel-confirm") { d.click("Confirm", exact = true); d.advance(2000) }
        d.screenshot(File("/tmp/w8/cancel.png"))
        File("/tmp/w8/out.txt").appendText("LEDGER " + standin.Ledger.txs.values.map { it.txid.take(8) + "@" + it.height }.toString() + "\n")
        step(d, "back") { d.back() }
        step(d, "utxos") { d.click("UTXOs", exact = true); d.advance(2000) }
        d.screenshot(File("/tmp/w8/utxo.png"))
        step(d, "back") { d.click("Back", exact = true) }
        step(d, "receive") { d.click("Receive", exact = true); d.advance(1000) }
        d.screenshot(File("/tmp/w8/recv.png"))
        step(d, "back") { d.back() }
        step(d, "devnet") { d.openSettings("Network"); d.advance(1000); d.click("Faucet DIESEL"); d.advance(500); d.click("+1", exact = true); d.advance(500); d.click("Close", exact = true); d.advance(3000) }
        d.screenshot(File("/tmp/w8/home3.png"))
        File("/tmp/w8/out.txt").appendText("POOLS " + standin.Devnet.realtimePools().toString() + "\n" + standin.Chain.usd_price_table(100000.0, 100000.0, standin.Devnet.realtimePools(), null) + "\n")
        step(d, "home3") { d.click(d.findAll("Home", exact = true).last()); d.advance(1000) }
        step(d, "alkane") { d.click("DIESEL"); d.advance(2000) }
        d.screenshot(File("/tmp/w8/alk.png"))
        for (t in listOf("holders", "trades", "methods", "code")) step(d, "alk-$t") { d.click(t); d.advance(1000) }
        step(d, "alk-methods2") { d.click("methods"); d.advance(1000); d.click("Enumerate"); d.advance(2000) }
        step(d, "back") { d.back() }
        step(d, "sendalk") { d.click("DIESEL"); d.advance(1000); d.click("Send", exact = true); d.advance(1000) }
        d.screenshot(File("/tmp/w8/sendalk.png"))
        step(d, "activitytab") { d.click(d.findAll("Activity", exact = true).last()); d.advance(1000) }
        d.screenshot(File("/tmp/w8/act.png"))
        File("/tmp/w8/log.txt").writeText(org.robolectric.shadows.ShadowLog.getLogs().joinToString("\n") { "${it.type} ${it.tag}: ${it.msg} ${it.throwable ?: ""}" })
    }
}
