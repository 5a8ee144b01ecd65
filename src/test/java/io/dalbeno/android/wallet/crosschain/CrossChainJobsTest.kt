package io.dalbeno.android.wallet.crosschain

import io.dalbeno.android.testing.AppDriver
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Mines [n] blocks on the local chain (the cross-chain services move with its blocks). */
internal fun mine(n: Int = 1) = synchronized(standin.LOCK) { standin.Ledger.mine(n) }

/** Lets the app run in [stepMs] steps of real time and of its clock (its polls wait in real time) until [text] shows. */
internal fun AppDriver.until(text: String, rounds: Int = 20, stepMs: Long = 1000): AppDriver {
    repeat(rounds) { if (has(text)) return this; Thread.sleep(stepMs); advance(stepMs) }
    find(text); return this
}

/** The cross-chain jobs on the devnet: swap in to BTC, BTC out to an EVM address, BTC → stable. */
@RunWith(RobolectricTestRunner::class)
class CrossChainJobsTest {
    private val evm = "0x52908400098527886E0F7030069857D2E4169EE7"

    private fun funded() = AppDriver.launch().createWallet().fundOnDevnet(1).apply { click("Swap", exact = true) }

    private fun AppDriver.absent(text: String) = assertFalse("\"$text\" on screen: ${texts()}", has(text))

    @Test
    fun swapInQuotesCreatesTracksToTheBtcPayoutAndCancels() {
        val d = funded()
        d.click("Cross-chain → BTC"); d.advance(1000)
        d.click("ETH", exact = true); d.click("Ethereum", exact = true)
        d.setText("Amount", "0.01"); d.until("Create exchange")
        d.find("You'll receive ≈ 0.0002985 BTC")
        d.click("Create exchange"); d.until("Check status")
        d.find("Send 0.01 ETH to:"); d.find("Waiting for deposit")
        mine(3) // the deposit is seen a block after the exchange, exchanged the next, then paid out in BTC
        d.click("Check status"); d.until("Exchange status")
        d.find("Deposit tx: 0x"); d.find("BTC tx: ")
        d.find("Amount out: 0.0002985 BTC")
        d.click("Close")

        // A second exchange canceled while it waits for its deposit: the screen goes back to the pair choice.
        d.click("Swap", exact = true); d.click("Cross-chain → BTC"); d.advance(1000)
        d.click("USDC", exact = true); d.click("Ethereum", exact = true)
        d.setText("Amount", "50"); d.until("Create exchange")
        d.click("Create exchange"); d.until("Check status")
        d.click("Cancel", exact = true); d.until("Choose source asset")
        d.absent("Check status")
    }

    @Test
    fun btcOutToAnEvmAddressRefusesABadRecipientThenSendsTheDepositAndKeepsTheRecipient() {
        val d = funded()
        d.setText(0, "0.001"); d.advance(600)
        d.click("BTC → EVM")
        d.find("No recent addresses.")
        d.setText(0, "0x1234"); d.find("Not a valid address.")
        d.setText(0, evm); d.absent("Not a valid address.")
        d.click("CONTINUE"); d.until("Send BTC now")
        d.find("Send 0.001 BTC on Bitcoin to this address.")
        val deposit = d.texts().first { it.startsWith("bcrt1q") }
        d.click("Send BTC now"); d.advance(500)
        d.click("Review", exact = true); d.advance(2000)
        d.find("100000 sats → $deposit")
        d.click("SIGN AND BROADCAST", exact = true); d.advance(3000)
        d.find("pending · mempool")

        // The recipient is offered again the next time.
        d.click("Back", exact = true); d.advance(1000)
        d.click("Swap", exact = true); d.setText(0, "0.001"); d.advance(600)
        d.click("BTC → EVM")
        d.find(evm)
        d.absent("No recent addresses.")
    }

    @Test
    fun btcToStableRefusesABadRecipientSendsThenClearsASendWhoseCoinsWereSpentElsewhere() {
        val d = funded()
        d.setText(0, "0.01"); d.advance(600)
        d.click("BTC → stable"); d.advance(1000)
        d.find("BTC → USDC"); d.find("0.01 BTC")
        d.setText(1, "0x12"); d.find("Not a valid address.")
        d.setText(1, evm); d.until("985.06 USDC")   // 0.01 BTC less the bridge's fees, through the devnet's BTCUSD pool
        d.find("975.21 USDC")
        d.absent("Not a valid address.")
        d.click("Normal"); d.advance(300)   // no live estimates on the devnet: the default rate
        d.click("Sign and send"); d.until("Cancel this send")
        d.find("1000000 sats"); d.find(evm)
        d.click("Send", exact = true); d.until("pending · mempool")   // the send's detail
        d.find("1,000,000 sat")
        d.click("Back", exact = true); d.advance(1000)
        mine()   // it confirms: the next visit starts from the form

        // A second send prepared but not sent, whose coins a send from home then spends: on return the stash is
        // found, Clear shows the conflict with its spender, Dismiss forgets it and the form comes back.
        d.click("Swap", exact = true); d.setText(0, "0.01"); d.advance(600)
        d.click("BTC → stable"); d.advance(1000)
        d.setText(1, evm); d.until("985.06 USDC")
        d.click("Normal"); d.click("Sign and send"); d.until("Cancel this send")
        d.click("Back", exact = true); d.advance(500)   // to the form, then out, the send left prepared
        d.click("Back", exact = true); d.advance(1000)
        d.click("Home", exact = true); d.advance(1000)
        d.click("Send", exact = true)
        d.setText(0, "bcrt1qw508d6qejxtdg4y5r3zarvary0c5xw7kygt080"); d.setText(1, "0.001")
        d.click("Review", exact = true); d.advance(2000)
        d.click("SIGN AND BROADCAST", exact = true); d.advance(3000)
        d.click("Back", exact = true); d.advance(1000)
        val spender = d.texts().let { it[it.indexOf("pending · mempool") - 1] }.substringBefore('…')   // home's newest row
        d.click("Swap", exact = true); d.setText(0, "0.01"); d.advance(600)
        d.click("BTC → stable"); d.until("Cancel this send")
        d.click("Clear", exact = true); d.until("Spent by")
        d.find(spender)
        d.click("Dismiss", exact = true); d.until("Sign and send")
        d.absent("Spent by"); d.absent("Cancel this send")
    }
}
