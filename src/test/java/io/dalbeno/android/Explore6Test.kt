package io.dalbeno.android

import android.app.Activity
import android.app.KeyguardManager
import io.dalbeno.android.testing.AppDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Explore6Test {
    @Test
    fun explore() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val d = AppDriver.launch().createWallet()
        try {
            d.openSettings("Security")
            d.click("Set a PIN"); d.setText(0, "123456"); d.click("Continue"); d.setText(0, "123456"); d.click("Save")
            d.click("Close", exact = true)
            val km = d.activity.getSystemService(KeyguardManager::class.java)
            shadowOf(km).setIsDeviceSecure(true); shadowOf(km).setIsKeyguardSecure(true)
            d.controller.pause(); d.advance(31_000)
            println("T0 ${android.os.SystemClock.uptimeMillis()}")
            d.controller.resume()
            println("T1 ${android.os.SystemClock.uptimeMillis()}")
            val out = System.out
            var n = 0
            org.robolectric.shadows.ShadowLog.stream = object : java.io.PrintStream(out) {
                override fun println(x: String?) { if (x?.contains("fetch failed") == true) { n++; return }; if (x?.startsWith("uniffi.") == true) return; super.println(x) }
            }
            Thread {
                Thread.sleep(40_000)
                java.io.File("/tmp/p6/stacks.txt").printWriter().use { w ->
                    w.println("n=$n uptime=${android.os.SystemClock.uptimeMillis()}")
                    Thread.getAllStackTraces().forEach { (t, st) -> w.println("THREAD ${t.name} ${t.state}"); st.take(70).forEach { w.println("   $it") } }
                }
            }.apply { isDaemon = true }.start()
            repeat(20) { i ->
                if (i < 10) shadowOf(android.os.Looper.getMainLooper()).idle() else shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
                println("T2 $i ${android.os.SystemClock.uptimeMillis()} n=$n req=${shadowOf(d.activity).peekNextStartedActivityForResult()?.requestCode}"); Thread.sleep(200) }
            return
            println("LOCKED: ${d.texts()}")
            val sa = shadowOf(d.activity)
            val req = sa.nextStartedActivityForResult
            println("PROMPT: ${req?.intent} ${req?.requestCode}")
            if (req != null) { sa.receiveResult(req.intent, Activity.RESULT_CANCELED, null); Thread.sleep(300); d.settle(); Thread.sleep(300); d.settle() }
            println("LOCKSCREEN: ${d.texts()}")
            if (d.has("Use PIN")) { d.click("Use PIN"); println("PIN: ${d.texts()}")
              d.setText(0, "000000"); d.click("Unlock"); Thread.sleep(300); d.settle(); println("WRONG1: ${d.texts()}")
              repeat(2) { d.setText(0, "000000"); d.click("Unlock"); Thread.sleep(300); d.settle() }; println("WRONG3: ${d.texts()}")
              d.advance(30_000); d.setText(0, "123456"); d.click("Unlock"); Thread.sleep(300); d.settle(); println("RIGHT: ${d.texts()}")
              Thread.sleep(500); d.settle()
              val req2 = sa.nextStartedActivityForResult
              println("PROMPT2: ${req2?.intent} ${req2?.requestCode}")
              if (req2 != null) { sa.receiveResult(req2.intent, Activity.RESULT_OK, null); Thread.sleep(300); d.settle(); Thread.sleep(300); d.settle() }
              println("AFTER: ${d.texts()}")
            }
        } catch (e: Throwable) { e.printStackTrace(System.out); throw e }
    }
}
