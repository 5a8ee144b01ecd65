package io.dalbeno.android.wc

import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Relay
import uniffi.dalbeno_wallet_ffi.FfiAddressKind

/** Pairing links (WalletConnect, CLI, mesh) through the running app, with the peers played by the relay. */
@RunWith(RobolectricTestRunner::class)
class PairingTest {
    private fun topicOf(link: String) = link.substringAfter("://wc/").substringBefore('?')
    private val accounts = """{"type":"get_accounts","request_id":"acc-1","origin":"https://cli.example"}"""

    @Test
    fun walletConnectLinkIsApprovedWithOrWithoutCodeOrDropped() {
        val d = WcKit.start()
        val taproot = WcKit.own(d, FfiAddressKind.TAPROOT_P2TR)
        val (link, _) = Relay.wcDapp("https://dapp.example")
        d.open(link)
        d.waitFor("Connect to site"); d.find("https://dapp.example")
        d.click("Connect", exact = true); d.advance(500)
        assertEquals(JSONArray(listOf(taproot)).toString(), Relay.approval(topicOf(link))!!.getJSONArray("addresses").toString())
        assertNotNull(WcStore.get(d.activity, topicOf(link)))
        assertFalse(d.has("Connect to site"))
        // A pairing in CLI mode needs the code the other screen shows.
        val (coded, code) = Relay.wcDapp("https://term.example", withCode = true)
        d.open(coded); d.setText("XXXXXX", code!!); d.click("Connect", exact = true); d.advance(500)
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
        d.open(link.replace(Regex("key=[0-9a-f]{64}"), "key=" + "ab".repeat(32)))
        d.click("Connect", exact = true); d.waitFor("decrypt")
        assertNull(Relay.approval(topicOf(link)))
        d.click("Reject", exact = true)
        val (coded, code) = Relay.wcDapp("https://term.example", withCode = true)
        d.open(coded); d.setText("XXXXXX", code!!.reversed()); d.click("Connect", exact = true); d.waitFor("wrong pairing code")
        assertNull(Relay.approval(topicOf(coded)))
        assertTrue(WcStore.list(d.activity).isEmpty())
    }

    @Test
    fun cliPairsByKeyOrSidAndRedialsOnResume() {
        val d = WcKit.start()
        val topics = listOf(false, true).map { v2 ->
            val (link, code) = Relay.cliOffer("https://cli.example", v2)
            d.open(link); d.waitFor("https://cli.example wants to connect")
            d.setText("000000", code); d.click("Approve", exact = true); d.waitFor("Paired")
            assertNotNull(WcStore.get(d.activity, topicOf(link)))
            topicOf(link)
        }
        // The CLI's connection drops; its next request waits until the app, back in front, dials it again.
        Relay.drop(topics[1]); d.advance(2000)
        Relay.request(topics[1], accounts); d.advance(2000)
        assertFalse(d.has("Get addresses"))
        d.controller.pause().stop(); d.controller.restart().start().resume(); d.settle()
        d.waitFor("Get addresses", 100)
    }

    @Test
    fun meshLinkPairsOnlyWithItsPin() {
        val d = WcKit.start()
        val (res, pin) = Relay.meshOffer("https://mesh.example")
        fun link(p: String) = "dalbeno://wc/mesh/pair?reservation=$res&pin=$p&origin=https%3A%2F%2Fmesh.example"
        d.open(link(pin.reversed())); d.waitFor("Pairing failed.")
        assertNull(Relay.meshTopic(res))
        d.open(link(pin)); d.waitFor("Paired")
        val topic = Relay.meshTopic(res)!!
        assertEquals(WcKit.own(d, FfiAddressKind.TAPROOT_P2TR), Relay.approval(topic)!!.getJSONArray("addresses").getString(0))
        Relay.request(topic, accounts.replace("cli.example", "mesh.example")); d.waitFor("Get addresses", 100)
    }

    @Test
    fun connectionsAreListedAndRevoked() {
        val d = WcKit.start()
        val (link, _) = Relay.wcDapp("https://dapp.example")
        d.open(link); d.click("Connect", exact = true); d.advance(500)
        d.openSettings("Connected apps"); d.waitFor("https://dapp.example")
        d.click("Revoke", exact = true); d.click("Disconnect", exact = true); d.waitFor("No sessions.")
        assertTrue(Relay.ended(topicOf(link)))
        assertNull(WcStore.get(d.activity, topicOf(link)))
    }
}
