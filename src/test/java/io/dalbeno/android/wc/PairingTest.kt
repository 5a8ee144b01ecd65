/*
 * Tests drive the running app through each kind of pairing link, with the relay playing the peer.
 * Each test starts a fresh wallet, opens a link the relay made, acts on the screen and checks two
 * places: the approval the relay received and the pairing WcStore kept. Both are keyed by the
 * topic cut from the link.
 */
package io.dalbeno.android.wc

import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Relay
import uniffi.dalbeno_wallet_ffi.FfiAddressKind

/** Pairing links (WalletConnect, CLI, mesh) through the running app, with the peers played by the relay. */
@RunWith(RobolectricTestRunner::class)
class PairingTest {
    /**
     * Runs after each test and closes the app the test left.
     */
    @After fun close() = WcKit.close()

    private fun topicOf(link: String) = link.substringAfter("://wc/").substringBefore('?')
    /**
     * A get_accounts request, which the CLI test sends after its connection drops. Its review
     * shows "Get addresses".
     */
    private val accounts = """{"type":"get_accounts","request_id":"acc-1","origin":"https://cli.example"}"""

    @Test
    fun walletConnectLinkIsApprovedWithOrWithoutCodeOrDropped() {
        val d = WcKit.start()
        val taproot = WcKit.own(d, FfiAddressKind.TAPROOT_P2TR)
        val (link, _) = Relay.wcDapp("https://dapp.example")
        d.open(link)
        d.waitFor("Connect to site"); d.find("https://dapp.example")
        d.press("Connect"); d.advance(500)
        // The approval must carry exactly one address, the wallet's taproot address, as a
        // one-element array.
        assertEquals(JSONArray(listOf(taproot)).toString(), Relay.approval(topicOf(link))!!.getJSONArray("addresses").toString())
        assertNotNull(WcStore.get(d.activity, topicOf(link)))
        assertFalse(d.has("Connect to site"))
        // A pairing in CLI mode needs the code the other screen shows.
        val (coded, code) = Relay.wcDapp("https://term.example", withCode = true)
        // The code is typed into the field whose placeholder is "XXXXXX".
        d.open(coded); d.setText("XXXXXX", code!!); d.press("Connect"); d.advance(500)
        assertNotNull(Relay.approval(topicOf(coded)))
        // Rejected: the dapp gets nothing and nothing is kept.
        val (other, _) = Relay.wcDapp("https://other.example")
        d.open(other); d.click("Reject", exact = true); d.advance(500)
        assertNull(Relay.approval(topicOf(other)))
        assertNull(WcStore.get(d.activity, topicOf(other)))
        assertFalse(d.has("Connect to site"))
    }

    @Test
    fun forgedLinkAndWrongCodeAreRefused() {
        val d = WcKit.start()
        val (link, _) = Relay.wcDapp("https://dapp.example")
        // Swaps the link's 64-hex key for another 32-byte key ("ab" repeated 32 times), so the app
        // cannot decrypt the pairing.
        d.open(link.replace(Regex("key=[0-9a-f]{64}"), "key=" + "ab".repeat(32)))
        d.press("Connect"); d.waitFor("decrypt", 100)
        assertNull(Relay.approval(topicOf(link)))
        d.click("Reject", exact = true)
        val (coded, code) = Relay.wcDapp("https://term.example", withCode = true)
        // Reversing the code gives a wrong code, which must bring up the error and send no
        // approval.
        d.open(coded); d.setText("XXXXXX", code!!.reversed()); d.press("Connect"); d.waitFor("wrong pairing code", 100)
        assertNull(Relay.approval(topicOf(coded)))
        assertTrue(WcStore.list(d.activity).isEmpty())
    }

    @Test
    fun cliPairsByKeyOrSidAndRedialsOnResume() {
        val d = WcKit.start()
        // Pairs once with a v1 link (false) and once with a v2 link (true). The list holds both
        // topics in that order.
        val topics = listOf(false, true).map { v2 ->
            val (link, code) = Relay.cliOffer("https://cli.example", v2)
            d.open(link); d.waitFor("https://cli.example wants to connect")
            d.setText(d.find("000000", exact = true), code); d.press("Approve")
            d.until("the pairing kept") { WcStore.get(d.activity, topicOf(link)) != null }
            d.until("the pairing screen closed") { !d.has("wants to connect") } // it is kept before the screen closes
            topicOf(link)
        }
        // The CLI's connection drops; its next request waits until the app, back in front, dials it again.
        Relay.drop(topics[1]); d.advance(2000)
        Relay.request(topics[1], accounts); d.advance(2000)
        assertFalse(d.has("Get addresses"))
        // Pausing and stopping the activity, then restarting and resuming it, brings the app back
        // to the front. Only then does it dial the dropped CLI again, so the waiting request
        // reaches the screen.
        d.controller.pause().stop(); d.controller.restart().start().resume(); d.settle()
        d.waitFor("Get addresses", 100)
    }

    @Test
    fun meshLinkPairsOnlyWithItsPin() {
        val d = WcKit.start()
        val (res, pin) = Relay.meshOffer("https://mesh.example")
        fun link(p: String) = "dalbeno://wc/mesh/pair?reservation=$res&pin=$p&origin=https%3A%2F%2Fmesh.example"
        // Adds one to the pin and wraps at a million, padded to six digits: "999999" becomes
        // "000000". The result never matches the real pin.
        d.open(link("%06d".format((pin.toInt() + 1) % 1_000_000))); d.until("Pairing failed.") { d.has("Pairing failed.") }
        assertNull(Relay.meshTopic(res))
        d.open(link(pin)); d.until("the mesh pairing") { Relay.meshTopic(res) != null }
        // The mesh pairing must approve with the wallet's taproot address first.
        assertEquals(WcKit.own(d, FfiAddressKind.TAPROOT_P2TR), Relay.approval(Relay.meshTopic(res)!!)!!.getJSONArray("addresses").getString(0))
    }

    @Test
    fun connectionsAreListedAndRevoked() {
        val d = WcKit.start()
        val (link, _) = Relay.wcDapp("https://dapp.example")
        d.open(link); d.press("Connect"); d.advance(500)
        d.openSettings("Connected apps"); d.waitFor("https://dapp.example")
        // Revoke opens a confirmation, and Disconnect confirms it. The relay must then see the
        // session ended, and the store must drop the pairing.
        d.click("Revoke", exact = true); d.click("Disconnect", exact = true); d.waitFor("No sessions.")
        assertTrue(Relay.ended(topicOf(link)))
        assertNull(WcStore.get(d.activity, topicOf(link)))
    }
}
