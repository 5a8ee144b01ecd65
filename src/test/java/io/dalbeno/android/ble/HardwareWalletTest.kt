package io.dalbeno.android.ble

import android.bluetooth.BluetoothManager
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.testing.AppDriver
import io.dalbeno.android.wc.WcKit
import io.dalbeno.android.wc.press
import io.dalbeno.android.wc.until
import org.bitcoinj.base.BitcoinNetwork
import org.bitcoinj.base.ScriptType
import org.bitcoinj.crypto.ECKey
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Relay
import standin.hardware.HardwareWallet
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.hwDeriveAddresses

/** The BLE hardware wallet (the device stand-in, on Robolectric's Bluetooth host): found, added, its wallet, signing on it. */
@RunWith(RobolectricTestRunner::class)
class HardwareWalletTest {
    @After fun close() = WcKit.close()

    /** Another wallet's address on the local chain. */
    private val other = ECKey.fromPrivate(java.math.BigInteger.valueOf(7)).toAddress(ScriptType.P2WPKH, BitcoinNetwork.REGTEST).toString()

    /** A new wallet switched to devnet, Bluetooth on and allowed (the user allowed it in the system's dialog before). */
    private fun start(): AppDriver {
        val d = WcKit.start()
        shadowOf(d.activity.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
        shadowOf(d.activity.application).grantPermissions(*BlePermissions.required())
        d.openSettings("Network"); d.click("Devnet", exact = true); d.advance(1000) // the panel closes
        return d.awaitDevnetSeeded()
    }

    /** Settings › Wallets › Add a hardware wallet: the scan finds the device, a tap connects and adds it; back on home. */
    private fun AppDriver.addDevice(): AppDriver {
        openSettings("Wallets"); click("Add a hardware wallet")
        click("Scan for devices")
        click(waitFor(HardwareWallet.NAME)); waitFor("Connected to ${HardwareWallet.VENDOR}")
        click("Close", exact = true); advance(1000)
        return this
    }

    /** The device's addresses, as the core derives them from the xpubs the device gave. */
    private fun AppDriver.device() = hwDeriveAddresses(KeyringStore.activeEntry(activity)!!.xpubsJson, FfiNetwork.DEVNET, 0u)


    @Test
    fun addsTheDeviceTheScanFinds() {
        val d = start().addDevice()
        val e = KeyringStore.activeEntry(d.activity)!!
        assertEquals(KeyringStore.WalletKind.HARDWARE_WALLET, e.kind)
        assertEquals(HardwareWallet.VENDOR, e.vendor)
        assertEquals(listOf("taproot", "native_segwit", "nested_segwit", "legacy"), JSONObject(e.xpubsJson!!).keys().asSequence().toList())
    }

    @Test
    fun homeAndReceiveShowItsAddressesAndItsFunds() {
        val d = start().addDevice()
        d.click("Receive", exact = true); d.advance(1000)
        assertEquals(d.device().taproot, d.after("Taproot"))
        d.back()
        d.fundOnDevnet()
        assertEquals(5_000_000_000L, d.btcSats())
    }

    @Test
    fun sendIsSignedOnTheDeviceAndBroadcast() {
        val d = start().addDevice().fundOnDevnet()
        d.click("Send", exact = true)
        d.setText(0, other); d.setText(1, "2")
        d.click("Review", exact = true); d.advance(2000)
        val fee = d.texts().first { it.matches(Regex("\\d+ sats · \\d+ B")) }.substringBefore(' ').toLong()
        d.click("SIGN AND BROADCAST", exact = true); d.advance(3000)
        d.click("Back", exact = true); d.advance(3000)
        assertEquals(5_000_000_000L - 200_000_000 - fee, d.btcSats())
        d.find("−${200_000_000 + fee} sat", exact = true)
    }

    @Test
    fun maxFillsTheSpendableAmountOfSeveralCoinsAndSendsIt() {
        val d = start().addDevice()
        repeat(4) { d.fundOnDevnet() }
        d.click("Send", exact = true)
        d.setText(0, other); d.click("Max", exact = true); d.advance(1000)
        // 200 BTC less the reserve for four taproot inputs at 1 sat/vB (4 × 68 + 11 + 43 + 51 + 2 vB).
        assertEquals("199.99999621", d.after("BTC"))
        d.click("Review", exact = true); d.waitFor("19999999621 sats → $other")
        d.click("SIGN AND BROADCAST", exact = true); d.waitFor("Sending 199.99999621 BTC")
    }

    @Test
    fun aPeersMessageIsSignedOnTheDevice() {
        val d = start().addDevice()
        val topic = WcKit.pairCli(d)
        val segwit = d.device().segwit
        Relay.request(topic, """{"type":"sign_message","request_id":"m1","origin":"https://cli.example","message":"hello device","address":"$segwit"}""")
        // The pairing was given the taproot address: the user connects the segwit one it asks for, then approves.
        d.waitFor("Connect this address?"); d.press("Connect")
        d.waitFor("hello device"); d.press("Approve")
        fun reply(id: String): JSONObject {
            val of = { Relay.received(topic).map(::JSONObject).lastOrNull { it.optString("request_id") == id } }
            d.until("the reply to $id") { of() != null }
            return of()!!
        }
        val signer = ECKey.signedMessageToKey("hello device", reply("m1").getString("result"))
        assertEquals(segwit, signer.toAddress(ScriptType.P2WPKH, BitcoinNetwork.REGTEST).toString())
        // Taproot messages aren't signed on the device: the refusal says so.
        Relay.request(topic, """{"type":"sign_message","request_id":"m2","origin":"https://cli.example","message":"hello taproot","address":"${d.device().taproot}"}""")
        d.waitFor("hello taproot"); d.press("Approve")
        assertEquals("The hardware wallet can't sign taproot or BIP-322 messages.", reply("m2").getString("message"))
    }

    @Test
    fun scanWithTheDeviceOffFindsNone() {
        val d = start()
        HardwareWallet.switchOff()
        d.openSettings("Wallets"); d.click("Add a hardware wallet")
        // Longer than the device, when on, takes to be found (it advertises every 100 ms).
        d.click("Scan for devices"); d.advance(3000); Thread.sleep(1000); d.settle()
        d.find("No devices found yet.")
        assertFalse(d.has(HardwareWallet.NAME))
    }
}
