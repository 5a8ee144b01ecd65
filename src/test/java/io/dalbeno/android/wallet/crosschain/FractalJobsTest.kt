package io.dalbeno.android.wallet.crosschain

import android.content.ClipData
import android.content.ClipboardManager
import io.dalbeno.android.testing.AppDriver
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Fractal jobs and the frUSD bridge, on the local chain's mainnet side (the app starts on mainnet). */
@RunWith(RobolectricTestRunner::class)
class FractalJobsTest {
    /** From the Swap tab: a deposit of [fb] FB opened and paid from outside to the gateway the screen shows. */
    private fun AppDriver.deposit(fb: String, sats: Long) {
        click("Swap", exact = true)
        setText(0, fb); advance(600)
        click("Fractal deposit"); until("Deposit FB")
        until("bc1q ")
        find("2,000 sats sweep + 100 sats mint"); find("No deposits yet.")
        standin.Fractal.fractal_chain_pay(texts().first { it.startsWith("bc1q ") }.replace(" ", ""), sats)
    }

    @Test
    fun depositIsSweptIntoTheVaultAndMintsFrFb() {
        val d = AppDriver.launch().createWallet()
        d.deposit("0.001", 100_000)
        d.until("0.001 FB ·", rounds = 20)
        mine(2)   // two confirmations: the gateway sweeps it
        d.until("Sweeping", rounds = 20)
        mine(1)   // the sweep confirms: in the vault, frFB is minted
        d.until("In the vault", rounds = 20)
    }

    @Test
    fun frusdBridgeHandsOffTheDepositForTheEvmWallet() {
        val d = AppDriver.launch().createWallet()
        d.click("Swap", exact = true)
        d.setText(0, "100"); d.advance(600)
        d.click("frUSD bridge"); d.until("OPEN WALLET")
        d.find("Bridge to frUSD"); d.find("100 USDC"); d.find("All as BTC"); d.find("100000000 (USDC base units)")
        d.find(d.texts()[d.texts().indexOf("Bitcoin arrives at") + 1].takeIf { it.startsWith("bc1p") } ?: error("no BTC destination: ${d.texts()}"))
    }

    @Test
    fun redeemIsBehindItsSwitchRefusesBadInputThenBurnsFrFbForTheFbPayout() {
        val d = AppDriver.launch().createWallet()
        d.click("Swap", exact = true)
        d.setText(0, "0.0001"); d.advance(600)
        d.click("Fractal redeem"); d.advance(1000)
        d.find("Legacy swap")   // the switch is off: the redeem screen does not stay
        d.openSettings("Experimental")
        d.click(d.findAll("Fractal redeem", exact = true).last()); d.advance(500)
        d.click("Close", exact = true)
        // frFB from a deposit, and BTC for the burn's fee paid from outside to the address it was minted to.
        d.deposit("0.001", 100_000)
        mine(2); d.until("Sweeping"); mine(1); d.until("In the vault")
        val minted = synchronized(standin.LOCK) { standin.Ledger.txs.values.last().tx.getOutput(0).scriptPubKey }
        standin.Fractal.fractal_chain_pay(minted.getToAddress(org.bitcoinj.base.BitcoinNetwork.MAINNET).toString(), 100_000)
        d.back(); d.advance(1000)
        d.click("Swap", exact = true)
        d.setText(0, "0.0001"); d.advance(600)
        d.click("Fractal redeem"); d.until("Redeem frFB")
        d.find("Balance: 0.000979 frFB")   // 0.001 FB less the sweep and mint fees
        val clip = d.activity.getSystemService(ClipboardManager::class.java)!!
        clip.setPrimaryClip(ClipData.newPlainText("address", "not-an-address"))
        d.click("Paste", exact = true); d.advance(1000)
        d.until("Not a Fractal address")
        val fb = org.bitcoinj.crypto.ECKey.fromPrivate(java.math.BigInteger.valueOf(13))
            .toAddress(org.bitcoinj.base.ScriptType.P2WPKH, org.bitcoinj.base.BitcoinNetwork.MAINNET).toString()
        clip.setPrimaryClip(ClipData.newPlainText("address", fb))
        d.click("Paste", exact = true); d.advance(1000)
        d.until("Minimum is 0.0002 frFB.")
        d.setText("0.0001", "0.001"); d.advance(1000)
        d.until("More than your balance.")
        d.setText("0.001", "0.0005"); d.until("Redeem 0.0005 frFB, receive about 0.000492 FB")
        d.find("Fees 800 sats")
        d.click("Normal"); d.advance(300)
        d.click("REDEEM", exact = true); d.advance(2000)
        d.find("546 sats → ")   // the burn's preview: frFB to the vault group
        d.click("REDEEM", exact = true); d.advance(3000)
        d.find("Step 1 of 7"); d.find("Burn sent")   // signed and broadcast: its track opens
    }

    @Test
    fun redeemPageBackWithoutItsDraftLeavesOnceForStart() {
        val d = AppDriver.launch().createWallet()
        d.openSettings("Experimental")
        d.click(d.findAll("Fractal redeem", exact = true).last()); d.advance(500)
        d.click("Close", exact = true)
        d.click("Swap", exact = true)
        d.setText(0, "0.0001"); d.advance(600)
        d.click("Fractal redeem"); d.until("Redeem frFB")
        // The phone turns: the page comes back without its draft, which was taken, and leaves for start.
        d.controller.recreate(); d.advance(1000)
        d.until("Create New Bitcoin Wallet")
        d.back(); d.advance(1000)
        // Back from start goes to the wallet, not to the redeem page again (which would send it to start again).
        assertFalse(d.texts().toString(), d.has("Create New Bitcoin Wallet"))
    }
}
