package io.dalbeno.android.wc

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Relay
import standin.Startup

/** Push data messages as the push service delivers them, and the registration made at start-up. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Test
    fun registersAtStartAndHandlesEachPush() {
        val d = WcKit.start()
        // The process started before the test's software keystore was installed, so its start-up registration could
        // not read the identity key; the start-up step runs again now, as on a device where the keystore is there.
        PushProxyRegistrar.registerOnBoot(d.activity.application)
        val token = FirebaseMessaging.getInstance().token.result
        repeat(100) { if (Startup.pushRegistrations.isEmpty()) d.settle() }
        assertTrue(Startup.pushRegistrations.values.any { it[1] == "fcm" && it[2] == token })
        // unwrap_progress: a notification.
        push(mapOf("type" to "unwrap_progress", "stage" to "payout_signed", "txid" to "ab".repeat(32), "amount_sats" to "150000"))
        val shown = shadowOf(d.activity.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("Unwrap signed", shown.single().extras.getString(Notification.EXTRA_TITLE))
        // pair_wake: a CLI whose connection dropped wakes the wallet through the push proxy, and its request arrives.
        val cli = WcKit.pairCli(d)
        Relay.drop(cli); d.advance(2000)
        Relay.request(cli, """{"type":"get_accounts","request_id":"w1","origin":"https://cli.example"}""")
        Relay.wake(cli)
        assertEquals(1, d.deliverPushes())
        d.waitFor("Get addresses", 100); d.press("Approve"); d.advance(1000)
        assertEquals("accounts", WcKit.lastReply(cli).getString("type"))
        // wc_request: the relay pushes a dapp's request; the wake worker fetches it and the review opens.
        val (link, _) = Relay.wcDapp("https://dapp.example")
        d.open(link); d.press("Connect"); d.advance(500)
        val topic = link.substringAfter("://wc/").substringBefore('?')
        Relay.request(topic, """{"type":"sign_message","request_id":"m1","origin":"https://dapp.example","message":"wake up"}""")
        assertEquals(1, d.deliverPushes())
        d.waitFor("wake up", 100)
    }
}
