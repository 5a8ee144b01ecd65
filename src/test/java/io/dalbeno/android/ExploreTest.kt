package io.dalbeno.android

import io.dalbeno.android.testing.AppDriver
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    fun log(s: String) { println(s); File("/tmp/explore.log").appendText(s + "\n") }
    fun step(d: AppDriver, name: String, f: () -> Unit) {
        try { f() } catch (e: Throwable) { log("FAIL $name: $e"); e.stackTrace.take(8).forEach { log("   at $it") } }
        log("STEP $name: " + d.texts() + " fields=" + d.fields().size)
    }
    fun security0() {
        val d = AppDriver.launch()
        step(d, "create") { d.createWallet() }
        step(d, "security") { d.openSettings("Security") }
        step(d, "set-pin") { d.click("Set a PIN") }
        d.screenshot(File("/tmp/pin.png"))
        step(d, "pin1") { d.setText(0, "123456") }
        step(d, "pin2") { d.setText(1, "123456") }
        step(d, "pinsave") { d.click("Save") }
        step(d, "change-recovery") { d.click("Change recovery password") }
        d.screenshot(File("/tmp/rec.png"))
        step(d, "closeall") { d.back(); d.click("Close", exact = true) }
        step(d, "wipe") { d.openSettings("Wallet") }
        d.screenshot(File("/tmp/wal.png"))
    }
    @Test
    fun importFlows() {
        val d = AppDriver.launch()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> log("UNCAUGHT " + e); e.stackTrace.take(15).forEach { log("   at $it") } }
        step(d, "import") { d.click("Import Existing Bitcoin Wallet") }
        step(d, "good") { d.setText(0, "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about") }
        step(d, "continue") { d.click("CONTINUE", exact = true) }
        step(d, "continue2") { d.click("I have saved my recovery phrase"); d.click("Continue") }
        step(d, "pw") { d.setText(0, "correct horse 42"); d.setText(1, "correct horse 42") }
        d.screenshot(File("/tmp/imp.png"))
        val rec = jdk.jfr.Recording(); rec.enable("jdk.JavaExceptionThrow").withStackTrace(); rec.start()
        step(d, "pwc") { d.click("Continue"); log("T0 " + d.texts()); repeat(6) { d.advance(500); log("T " + d.texts()) } }
        rec.stop(); val f = java.nio.file.Files.createTempFile("rec", ".jfr"); rec.dump(f)
        jdk.jfr.consumer.RecordingFile.readAllEvents(f).forEach { ev ->
            val fr = ev.stackTrace?.frames.orEmpty().map { it.method.type.name + "." + it.method.name + ":" + it.lineNumber }
            if (fr.any { it.startsWith("io.dalbeno") || it.startsWith("standin") }) { log("THROWN " + ev.getValue<Any>("message")); fr.filter { !it.startsWith("java.lang.invoke") }.take(25).forEach { log("    $it") } }
        }
        Thread.getAllStackTraces().forEach { (t, st) -> if (st.any { it.className.startsWith("io.dalbeno") || it.className.startsWith("standin") }) { log("THREAD ${t.name} ${t.state}"); st.take(20).forEach { log("    $it") } } }
        step(d, "relaunch") { d.relaunch().also { it.advance(1000); log("RELAUNCH " + it.texts()) } }
    }
}
