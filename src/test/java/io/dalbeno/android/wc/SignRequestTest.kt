package io.dalbeno.android.wc

import io.dalbeno.android.testing.AppDriver
import org.bitcoinj.crypto.ECKey
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Keys
import standin.Relay
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/** Sign requests a paired CLI sends, reviewed and answered in the app; the CLI reads the answers at the relay. */
@RunWith(RobolectricTestRunner::class)
class SignRequestTest {
    @After fun close() = WcKit.close()

    private fun req(type: String, id: String, extra: String = "") =
        """{"type":"$type","request_id":"$id","origin":"https://cli.example"$extra}"""

    /** Sends [json] on [topic], waits for the review showing [shows], answers with [button]; the CLI's reply to it. */
    private fun AppDriver.ask(topic: String, json: String, shows: String, button: String = "Approve"): JSONObject {
        val id = JSONObject(json).getString("request_id")
        fun reply() = Relay.received(topic).map(::JSONObject).lastOrNull { it.optString("request_id") == id }
        Relay.request(topic, json); waitFor(shows, 100); press(button)
        until("the reply to $id") { reply() != null }
        return reply()!!
    }

    @Test
    fun eachKindIsReviewedAndApproved() {
        val d = WcKit.start()
        val topic = WcKit.pairCli(d)
        val taproot = WcKit.own(d, FfiAddressKind.TAPROOT_P2TR)
        d.ask(topic, req("get_accounts", "a1"), "Get addresses").let {
            assertEquals("accounts", it.getString("type")); assertEquals(taproot, it.getJSONArray("addresses").getString(0))
        }
        assertEquals("xpubs", d.ask(topic, req("get_xpubs", "x1"), "Get public keys").getString("type"))
        d.ask(topic, req("sign_message", "m1", ""","message":"hello dalbeno","address":"$taproot""""), "hello dalbeno").let {
            assertEquals("result", it.getString("type")); assertTrue(it.getString("result").isNotEmpty())
        }
        val psbt = WcKit.psbt(taproot)
        d.ask(topic, req("sign_psbt", "p1", ""","psbt_hex":"$psbt""""), "Sign transaction", "APPROVE").let {
            assertEquals("result", it.getString("type"))
            assertTrue(it.getString("result").startsWith("70736274ff")); assertNotEquals(psbt, it.getString("result"))
        }
    }

    @Test
    fun unownedUnpinnedAndRejectedRequestsAreRefused() {
        val d = WcKit.start()
        val topic = WcKit.pairCli(d)
        // Spends nothing of this wallet's.
        val stranger = Keys.address(ECKey(), FfiAddressKind.SEGWIT_P2WPKH, FfiNetwork.MAINNET).toString()
        assertEquals("error", d.ask(topic, req("sign_psbt", "p1", ""","psbt_hex":"${WcKit.psbt(stranger)}""""), "Sign transaction", "APPROVE").getString("type"))
        // Spends the wallet's segwit coins, an address this pairing was not given: asked to connect it, declined.
        val segwit = WcKit.own(d, FfiAddressKind.SEGWIT_P2WPKH)
        d.ask(topic, req("sign_psbt", "p2", ""","psbt_hex":"${WcKit.psbt(segwit)}""""), "Connect this address?", "Decline").let {
            assertEquals("error", it.getString("type")); assertEquals("address_not_connected", it.getString("code"))
        }
        d.waitFor("Address not connected."); d.press("Close")
        // The user rejects; the CLI is told, and the pairing is kept.
        d.ask(topic, req("get_accounts", "a1"), "Get addresses", "Reject").let { assertEquals("user_rejected", it.getString("code")) }
        d.click("Keep", exact = true)
        assertTrue(WcStore.get(d.activity, topic) != null)
    }
}
