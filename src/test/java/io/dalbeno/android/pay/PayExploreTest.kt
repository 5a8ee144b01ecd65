package io.dalbeno.android.pay

import android.content.Intent
import android.net.Uri
import io.dalbeno.android.testing.AppDriver
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayExploreTest {
    val out = File("/tmp/pay-explore.txt").also { it.writeText("") }
    fun log(s: String) { out.appendText(s + "\n") }
    fun step(d: AppDriver, name: String, f: () -> Unit) {
        log("BEGIN $name")
        try { f() } catch (e: Throwable) { log("FAIL $name: $e"); e.stackTrace.take(8).forEach { log("   at $it") } }
        log("STEP $name: " + d.texts())
    }
    @Test
    fun explore() {
        val d = AppDriver.launch().createWallet()
        step(d, "addrbook") { d.openSettings("Address book") }
        step(d, "buybtc") { d.click("Buy BTC"); d.advance(1000) }
        step(d, "email-bad") { d.setText(0, "nobody"); d.click("Send link") }
        step(d, "email") { d.setText(0, "ann@example.com"); d.click("Send link"); d.advance(1000) }
        log("OUTBOX " + standin.Pay.outbox)
        step(d, "wrong-code") { d.setText(0, "wrongcode"); d.click("Confirm"); d.advance(1000) }
        val link = standin.Pay.outbox.lastOrNull()?.second
        step(d, "link") { d.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))); d.settle(); d.advance(2000) }
        d.screenshot(File("/tmp/pay2.png"))
        step(d, "pin1") { repeat(6) { d.click("1", exact = true) }; d.advance(500) }
        step(d, "pin2") { repeat(6) { d.click("1", exact = true) }; d.advance(3000) }
        d.screenshot(File("/tmp/pay3.png"))
        step(d, "bio-skip") { d.click("Not now"); d.advance(1000) }
        d.screenshot(File("/tmp/pay4.png"))
        step(d, "totp-wrong") { d.setText(0, "000000"); d.click("Verify"); d.advance(1000) }
        step(d, "totp-skip") { d.click("Skip for now"); d.advance(1000) }
        step(d, "name-empty") { d.click("Next") }
        step(d, "name") { d.setText(0, "Ann Example"); d.click("Next") }
        step(d, "dob-pick") { d.click("Pick a date") }
        d.screenshot(File("/tmp/pay5.png"))
        step(d, "dob-day") { d.click("1", exact = true) }
        step(d, "dob-ok") { d.click(d.findAll("Next").last()) }
        step(d, "dob-next") { d.click("Next") }
        step(d, "ssn-short") { d.setText(0, "12345"); d.click("Next") }
        step(d, "ssn") { d.setText(0, "123456789"); d.click("Next") }
        step(d, "addr") { d.setText(0, "1 Main St, Springfield, IL 62701"); d.advance(1000) }
        d.screenshot(File("/tmp/pay6.png"))
        step(d, "addr-pick") { d.click(d.findAll("1 Main St").last()); d.advance(1000) }
        step(d, "addr-next") { d.click("Next") }
        step(d, "docs-type") { d.click("Passport") }
        step(d, "docs-allow") { d.click("Allow camera"); d.advance(500) }
        d.screenshot(File("/tmp/pay7.png"))
        step(d, "docs-shot") { d.click("Photograph the front"); d.advance(500) }
        step(d, "docs-next") { d.click(d.findAll("Next").last()); d.advance(500) }
        step(d, "review") { d.click("I confirm"); d.click("Submit"); d.advance(2000) }
        d.screenshot(File("/tmp/pay8.png"))
        step(d, "verify") { d.click("Verify your identity"); d.advance(2000) }
        step(d, "security") { d.click("Security"); d.advance(500) }
        d.screenshot(File("/tmp/pay9.png"))
    }
}
