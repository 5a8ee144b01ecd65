package io.dalbeno.android.wallet.defi

import io.dalbeno.android.testing.AppDriver
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExploreDefiTest {
    fun step(d: AppDriver, name: String, f: () -> Unit) {
        runCatching(f).onFailure { println("E $name: ${it.message}") }
        println("$name: " + d.texts().joinToString(" | "))
    }
    fun sym(d: AppDriver, label: String) = d.nodes().filter { d.textOf(it).isNotBlank() }.let { ns -> val i = ns.indexOfFirst { d.textOf(it) == label }; ns[i + if (label == "You pay") 3 else 2] }
    fun swap(d: AppDriver, name: String, from: String, to: String, amt: String) {
        step(d, "$name-TAB") { d.click("Swap", exact = true); d.advance(1000) }
        step(d, "$name-FROM") { if (d.textOf(sym(d, "You pay")) != from) { d.click(sym(d, "You pay")); d.click(d.findAll(from, exact = true).last()) } }
        step(d, "$name-TO") { if (d.textOf(sym(d, "You receive")) != to) { d.click(sym(d, "You receive")); d.click(d.findAll(to, exact = true).last()) } }
        step(d, "$name-AMT") { d.setText(0, amt); d.advance(1000) }
        step(d, "$name-REVIEW") { d.click("Review", exact = true); d.advance(2000) }
        step(d, "$name-SEND") { d.click("Sign and send"); d.advance(3000) }
        step(d, "$name-BACK") { if (d.has("Speed up")) d.back(); d.advance(1000) }
    }
    fun supply(d: AppDriver, name: String, a: String, b: String, amtA: String, amtB: String? = null) {
        step(d, "$name-TAB") { d.click("Swap", exact = true); d.click("Supply", exact = true); if (d.has("Remove liquidity ⇄")) d.click("Remove liquidity ⇄"); d.advance(1000) }
        step(d, "$name-A") { d.click(d.nodes().filter { d.textOf(it).isNotBlank() }.let { ns -> ns[ns.indexOfFirst { d.textOf(it) == "plus" } - 2] }); d.click(d.findAll(a, exact = true).last()) }
        step(d, "$name-B") { d.click(d.nodes().filter { d.textOf(it).isNotBlank() }.let { ns -> ns[ns.indexOfFirst { d.textOf(it) == "yields" } - 2] }); d.click(d.findAll(b, exact = true).last()) }
        step(d, "$name-AMT") { d.setText(0, amtA); amtB?.let { d.setText(1, it) }; d.advance(1500) }
        step(d, "$name-REVIEW") { d.click("Supply liquidity"); d.advance(2000) }
        step(d, "$name-SEND") { d.click("Sign and send"); d.advance(3000) }
        step(d, "$name-BACK") { if (d.has("Speed up")) d.back(); d.advance(1000) }
    }
    fun mine(d: AppDriver) { d.openSettings("Network"); d.click("+1", exact = true); d.advance(500); d.click("Close", exact = true); d.advance(1000) }
    @Test
    fun explore() {
        val d = AppDriver.launch().createWallet().fundOnDevnet()
        d.openSettings("Network")
        for (b in listOf("Faucet DIESEL", "Faucet frBTC", "Deploy AMM + seed pool")) { runCatching { d.click(b); d.advance(1000) }.onFailure { println("E $b: ${it.message}") } }
        d.click("Close", exact = true)
        d.advance(2000)
        swap(d, "B2U", "BTC", "frUSD", "0.1")
        mine(d)
        supply(d, "ADD", "DIESEL", "frBTC", "10")
        mine(d)
        step(d, "REM-TAB") { d.click("Swap", exact = true); d.click("Supply", exact = true); d.click("Add liquidity ⇄"); d.advance(1000) }
        step(d, "REM-PICK") { d.click("Pick LP position") }
        step(d, "REM-PICK2") { d.click(d.findAll(" LP", exact = false).last { d.textOf(it).contains("·") }) }
        d.screenshot(File("/tmp/defi/rem2.png"))
        step(d, "REM-AMT") { d.setText(0, "0.001"); d.advance(1000) }
        step(d, "REM-REVIEW") { d.click("Supply liquidity"); d.advance(2000) }
        step(d, "REM-SEND") { d.click("Sign and send"); d.advance(3000) }
        step(d, "REM-BACK") { if (d.has("Speed up")) d.back(); d.advance(1000) }
        mine(d)
        supply(d, "NEW", "frUSD", "DIESEL", "100", "50")
        mine(d)
        supply(d, "BUSD", "frBTC", "frUSD", "0.01")
        mine(d)
        step(d, "POS") { d.click("Swap", exact = true); d.click("Supply", exact = true); d.click("Add liquidity ⇄"); d.click("Pick LP position") }
    }
}
