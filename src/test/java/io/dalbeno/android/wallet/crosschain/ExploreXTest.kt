package io.dalbeno.android.wallet.crosschain

import io.dalbeno.android.testing.AppDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreXTest {
    fun mine(n: Int = 1) = synchronized(standin.LOCK) { standin.Ledger.mine(n) }
    fun AppDriver.until(text: String, secs: Int = 5): AppDriver { val end = System.currentTimeMillis() + secs * 1000; while (!has(text) && System.currentTimeMillis() < end) { Thread.sleep(100); settle() }; find(text); return this }
    fun p(tag: String, d: AppDriver) = println("$tag: ${d.texts()}")
    @Test
    fun explore() {
        val d = AppDriver.launch().createWallet().fundOnDevnet()
        try {
            d.click("Swap", exact = true)
            d.click("Cross-chain → BTC"); d.advance(1000); p("XIN", d)
            d.click("ETH", exact = true); d.click("Ethereum", exact = true); p("ETH", d)
            d.setText("Amount", "0.01"); d.until("Create exchange"); p("QUOTED", d)
            d.click("Create exchange"); d.until("Check status"); p("CREATED", d)
            mine(); d.click("Check status"); d.until("Exchange status"); p("SEEN", d)
            mine(2); d.until("Amount out", 20); Thread.sleep(16000); d.settle(); p("LATER", d)
            d.click("Close"); d.settle(); d.click("Swap", exact = true); p("BACK", d)
            d.setText(0, "0.001"); Thread.sleep(600); d.settle()
            d.click("BTC → EVM"); p("EVM", d)
            d.setText(0, "0x52908400098527886E0F7030069857D2E4169EE7"); d.click("CONTINUE"); d.until("Send BTC now"); Thread.sleep(500); d.settle(); p("DEPOSIT", d)
            d.click("Send BTC now"); Thread.sleep(500); d.settle(); p("SEND", d)
            Thread.sleep(1500); d.settle(); p("SEND2", d)
            println("INFLIGHT ${io.dalbeno.android.wallet.SendsInFlight.state.value} ${io.dalbeno.android.wallet.SendsInFlight.paymentsSnapshot()}")
            println("REVIEWNODE ${d.findAll("Review", exact = true).map { it.config }}")
            d.click("Review", exact = true); Thread.sleep(800); d.settle(); p("REVIEW", d)
            return
            d.setText(0, "100"); Thread.sleep(600); d.settle()
            d.click("frUSD bridge"); d.until("Open", 3); p("FRUSD", d)
            d.back(); d.settle(); p("SWAP", d)
            d.setText(0, "0.01"); Thread.sleep(600); d.settle()
            d.click("BTC → stable"); Thread.sleep(800); d.settle(); p("STABLE", d)
        } catch (e: Throwable) { e.printStackTrace(System.out); p("FAILED AT", d); throw e }
    }
}
