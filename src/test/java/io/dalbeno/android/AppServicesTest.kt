/*
 * Drives a launched app through AppDriver and Robolectric shadows to check the services a user
 * reaches from the shell. It covers the wallet-watch foreground service and its off switch, crash
 * records kept in filesDir/crashes and sent on a later start only after opting in, a QR scan
 * filling Send, address book edits on devnet, and the clipboard wipe after the recovery phrase is
 * copied. Each test starts by creating a fresh wallet, and settingsPage brings the drawer to a
 * named page before a control is tapped. Service and activity starts are read from the
 * application's shadow queues, whose next* getters remove entries oldest first.
 */
package io.dalbeno.android

import android.app.Activity
import android.app.Notification
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Intent
import android.provider.Settings
import com.google.zxing.client.android.Intents
import io.dalbeno.android.addressbook.AddressBookRepo
import io.dalbeno.android.diagnostics.DiagnosticsPendingStore
import io.dalbeno.android.notif.DalbenoForegroundService
import io.dalbeno.android.notif.NotifPrefs
import io.dalbeno.android.scan.PortraitCaptureActivity
import io.dalbeno.android.testing.AppDriver
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Startup

/** The app core's services as a user meets them: background watch, crash capture, QR scan, address book. */
@RunWith(RobolectricTestRunner::class)
class AppServicesTest {
    @After fun close() = AppDriver.closeAll()

    /** Opens settings page [name] from the shell (the drawer's list first). */
    private fun AppDriver.settingsPage(name: String) = apply {
        // A visible "Close" means the drawer is already open; otherwise openSettings opens it on
        // its list.
        if (!has("Close", exact = true)) openSettings()
        // If the drawer is open on another page, the target row isn't shown, so Back returns to
        // the list first. This way the same call works whether the drawer was closed, on its list,
        // or on some other page.
        if (!has(name, exact = true)) click("Back", exact = true)
        click(name, exact = true)
    }

    @Test
    fun walletWatchServiceRunsWithoutPushAndStopsWhenTurnedOff() {
        val d = AppDriver.launch().createWallet()
        val app = shadowOf(d.activity.application)
        // No Play services on the device: the foreground service watches the new wallet's taproot address.
        val started = app.nextStartedService
        assertEquals(DalbenoForegroundService::class.java.name, started.component?.className)
        assertEquals("MAINNET", started.getStringExtra("network"))
        assertTrue(started.getStringExtra("taproot").orEmpty().startsWith("bc1p"))
        // Builds the service from that very intent and runs onCreate and onStartCommand, which is
        // where it posts its foreground notification.
        val svc = Robolectric.buildService(DalbenoForegroundService::class.java, started).create().startCommand(0, 1).get()
        assertEquals(d.activity.getString(R.string.notif_watch_running),
            shadowOf(svc).lastForegroundNotification?.extras?.getString(Notification.EXTRA_TITLE))
        svc.onDestroy()

        d.settingsPage("Notifications").click("Battery optimisation on", exact = true)
        // No screen on this device answers the direct exemption request: the generic list opens.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, app.nextStartedActivity?.action)
        d.click("Background service", exact = true)
        // The toggle has already stored the preference as false, before any restart.
        assertFalse(NotifPrefs.useForegroundService(d.activity))
        d.relaunch().waitFor("Total value", 100)
        // After the relaunch the app stops the watch service, and the next check proves that no
        // new start was recorded.
        assertEquals(DalbenoForegroundService::class.java.name, app.nextStoppedService?.component?.className)
        assertNull(app.nextStartedService)
    }

    @Test
    fun aCrashIsRecordedAndSentAtTheNextStartOnlyWhenOptedIn() {
        val d = AppDriver.launch().createWallet()
        val app = d.activity.application
        val crashes = File(app.filesDir, "crashes")
        // Calls the installed default handler directly with a marked exception, so a record is
        // written without any thread actually dying.
        fun crash(msg: String) = Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException(msg))
        // Waits 500 ms, keeps the Startup.diagnostics entries whose third field is "crash", and
        // returns their second field, the text that was sent.
        fun sentCrashes(): List<String> { Thread.sleep(500); return Startup.diagnostics.filter { it.third == "crash" }.map { it.second } }

        crash("first failure 4711")
        assertTrue(crashes.listFiles().orEmpty().any { it.readText().contains("first failure 4711") })
        app.onCreate() // the next start: not opted in, the record is dropped unsent
        assertEquals(emptyList<String>(), sentCrashes())
        // consume returning null shows the unsent record was not kept pending either.
        assertNull(DiagnosticsPendingStore.consume(app))

        d.settingsPage("Privacy").click("Share diagnostics", exact = true)
        crash("second failure 4712")
        app.onCreate()
        // single() requires exactly one sent crash, so the first record, dropped before opting in,
        // must not come back.
        val sent = sentCrashes().single()
        assertTrue(sent.contains("second failure 4712"))
        // No recovery word longer than four letters may appear between spaces in the report. Words
        // of four letters or fewer are not checked.
        assertFalse(d.phrase.any { it.length > 4 && sent.contains(" $it ") })
    }

    @Test
    fun aScannedQrCodeFillsTheSendRecipient() {
        val d = AppDriver.launch().createWallet()
        d.click("Send", exact = true)
        d.click("Scan QR code", exact = true)
        val act = shadowOf(d.activity)
        // The scan button launched the capture activity for a result; the request is taken from
        // the shadow's queue so the test can answer it.
        val req = act.nextStartedActivityForResult
        assertEquals(PortraitCaptureActivity::class.java.name, req.intent.component?.className)
        assertEquals("QR_CODE", req.intent.getStringExtra(Intents.Scan.FORMATS))
        val addr = "bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq"
        // Answers as the scanner would, with a bitcoin: URI that also carries an amount; only the
        // address is checked afterwards.
        act.receiveResult(req.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "bitcoin:$addr?amount=0.001"))
        d.waitFor(addr)
        // The field holding the address may show other text before it, so only its last
        // space-separated word is compared.
        assertEquals(addr, d.textOf(d.fields().first { d.textOf(it).contains(addr) }).substringAfterLast(' '))
    }

    @Test
    fun addressBookEntriesAreRenamedAndDeleted() {
        val d = AppDriver.launch().createWallet()
        d.settingsPage("Network").click("Devnet", exact = true)
        d.advance(1000)
        // The address book lists entries per network; after the switch to devnet, its devnet
        // entries appear.
        d.settingsPage("Address book").waitFor("Devnet Alice", 60)
        d.click("Devnet Alice")
        d.waitFor("Save address")
        // Typed key by key, the space stays; a 65-character paste is refused.
        d.setText(d.fields().last(), "")
        "Alice Cold".forEach { c -> d.setText(d.fields().last(), d.textOf(d.fields().last()) + c) }
        d.setText(d.fields().last(), "x".repeat(65))
        d.click("Save", exact = true); d.awaitGone("Save address") // the dialog's field shows the label too
        d.waitFor("Alice Cold")
        assertFalse(d.has("Devnet Alice"))
        d.click("Alice Cold")
        d.click("Delete", exact = true)
        d.settle()
        assertFalse(d.has("Alice Cold"))
        assertTrue(d.has("Devnet Bob"))
        // Reads the first value the repository emits for the devnet book, apart from what the
        // screen shows.
        val book = runBlocking { AddressBookRepo.get(d.activity).observe("devnet").first() }
        // The labels are sorted so the check does not depend on list order; only the entry that
        // was renamed and then deleted is gone.
        assertEquals(listOf("Devnet Bob", "Devnet Carol", "Devnet Dave", "Devnet Erin"), book.map { it.label }.sorted())
    }

    @Test
    fun aCopiedRecoveryPhraseIsSensitiveAndWipedAfter30SecondsUnlessReplaced() {
        val d = AppDriver.launch().createWallet()
        d.settingsPage("Security").click("Show recovery phrase")
        d.click("Continue", exact = true); d.click("Tap to reveal")
        val cm = d.activity.getSystemService(ClipboardManager::class.java)!!
        // Reads the first item of the current primary clip, or null once the clip is cleared.
        val top = { cm.primaryClip?.getItemAt(0)?.text?.toString() }
        d.click("Copy", exact = true)
        d.waitFor("The clipboard is cleared in 30 seconds")
        assertEquals(d.phrase.joinToString(" "), top())
        // The copy is flagged sensitive through the clip description's extras.
        assertTrue(cm.primaryClip!!.description.extras.getBoolean(ClipDescription.EXTRA_IS_SENSITIVE))
        // Worked timing: 25 s after the copy the phrase is still there; 5 s more makes 30 s, and
        // then the clip is gone.
        d.advance(25_000)
        assertEquals(d.phrase.joinToString(" "), top())
        d.advance(5_000)
        assertNull(top())
        // Something the user copied meanwhile is not wiped.
        d.click("Copy", exact = true)
        cm.setPrimaryClip(ClipData.newPlainText("note", "my own note"))
        // 31 s passes the 30 s timer started by the second copy, yet the user's own note stays, so
        // only the app's own clip is wiped.
        d.advance(31_000)
        assertEquals("my own note", top())
    }
}
