package io.dalbeno.android

import android.content.Intent
import android.net.Uri
import io.dalbeno.android.notif.PendingTxOpen
import io.dalbeno.android.pay.PayMagicLinkHandoff
import io.dalbeno.android.testing.AppDriver
import io.dalbeno.android.ui.ToastHub
import io.dalbeno.android.wc.CliPairHandoff
import io.dalbeno.android.wc.MeshPairHandoff
import io.dalbeno.android.wc.WcPairingHandoff
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deep links and intents reach MainActivity as the system delivers them, and land in their handoffs. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val topic = "0123456789abcdef".repeat(4)
    private val key = "fedcba9876543210".repeat(4)

    private fun AppDriver.deliver(intent: Intent) { controller.newIntent(intent); settle() }
    private fun AppDriver.open(uri: String) = deliver(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))

    /** The handoffs are process singletons: a test starts with them empty. */
    @Before
    fun emptyHandoffs() {
        WcPairingHandoff.consume(); CliPairHandoff.consume(); MeshPairHandoff.consume(); PayMagicLinkHandoff.consume()
        PendingTxOpen.consume(); ToastHub.current.value?.let(ToastHub::dismiss)
    }

    @Test
    fun eachLinkIsPostedToItsHandoff() {
        val d = AppDriver.launch()
        d.waitFor("Create New Bitcoin Wallet")
        // No wallet is unlocked: the pairing links wait in their handoffs, the pay link opens Pay at once.
        d.open("dalbeno://wc/$topic?key=$key")
        assertEquals("dalbeno://wc/$topic?key=$key", WcPairingHandoff.uri.value)
        val cli = "dalbeno://wc/fr1peer.peer?mode=cli&key=" + "Ab-_".repeat(11)
        d.open(cli)
        assertEquals(cli, CliPairHandoff.uri.value)
        d.open("https://app.wallet.example/deeplink?uri=" + Uri.encode("dalbeno://wc/mesh/pair?reservation=res-1&pin=4711&origin=cli"))
        assertEquals(MeshPairHandoff.Request("res-1", "4711", "cli"), MeshPairHandoff.pending.value)
        d.open("dalbeno://pay/identity-complete?token=tok-42")
        assertEquals("tok-42", PayMagicLinkHandoff.pending.value)
        assertFalse("Pay replaces the start screen", d.has("Create New Bitcoin Wallet"))
    }

    @Test
    fun malformedLinksAreDroppedOrToasted() {
        val d = AppDriver.launch()
        d.waitFor("Create New Bitcoin Wallet")
        fun assertNothingPosted() {
            assertNull(WcPairingHandoff.uri.value); assertNull(CliPairHandoff.uri.value)
            assertNull(MeshPairHandoff.pending.value); assertNull(PayMagicLinkHandoff.pending.value)
            assertNull(PendingTxOpen.pending.value); assertNull(ToastHub.current.value)
        }
        d.open("dalbeno://pay/identity-complete?token=")          // empty token: dropped
        d.open("dalbeno://pay/other?token=abc")                   // another pay path: not ours
        d.open("dalbeno://wc/mesh/pair?reservation=res-1")        // mesh without a pin: dropped, no toast
        d.open("https://app.wallet.example/deeplink")             // universal link without its uri
        d.deliver(Intent("io.dalbeno.android.WC_OPEN").putExtra("dalbeno.wc.topic", topic)) // only logged
        d.deliver(Intent("io.dalbeno.android.OPEN_TX").putExtra("block", 7L))             // no txid: ignored
        assertNothingPosted()
        val toast = d.activity.getString(R.string.ios_wc_legacy_link_unsupported)
        for (bad in listOf(
            topic.uppercase() + "?key=$key", topic.drop(1) + "?key=$key", "$topic?key=short",
            "fr1peer.peer?mode=cli&v=2&key=" + "A".repeat(43), // a v2 pairing carries a sid, not a key
        )) {
            ToastHub.current.value?.let(ToastHub::dismiss)
            d.open("dalbeno://wc/$bad")
            assertEquals(bad, toast, ToastHub.current.value?.message)
            assertNull(bad, WcPairingHandoff.uri.value)
        }
        d.waitFor(toast)
    }
}
