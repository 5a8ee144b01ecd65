/*
 * Installs a process-wide handler for uncaught exceptions that records a crash in two places and
 * then passes it on to the handler that was there before. It first stores the full JSON report
 * from DiagnosticsCollector in DiagnosticsPendingStore, then builds a plain-text report and hands
 * it to crashRecord with a seconds timestamp. Each step runs in its own runCatching, so a failure
 * in one does not stop the other or the hand-off. Calling install twice chains the handlers, and
 * each crash is then recorded twice.
 */
package io.dalbeno.android.diagnostics

import android.content.Context
import android.os.Build
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uniffi.dalbeno_wallet_ffi.crashRecord

object DiagnosticsCrashHandler {
    fun install(ctx: Context) {
        // The previous handler is captured before it is replaced, so the crash still reaches it,
        // for example the platform default.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            val stack = runCatching { throwable.stackTraceToString() }.getOrDefault("<no stack>")
            // 1) JVM-side write of the pending diagnostics bundle.
            runCatching {
                DiagnosticsPendingStore.write(ctx, DiagnosticsCollector.collect(ctx, reason = "crash", crashStack = stack))
            }
            // 2) Native crash outbox under <filesDir>/crashes, via a single
            //    Rust call.
            runCatching {
                // Epoch milliseconds are truncated to whole seconds, so 12,345,678 ms becomes
                // 12,345.
                val crashedAt = System.currentTimeMillis() / 1000
                // An empty breadcrumb list becomes "—", so the section is never blank.
                val crumbs = DiagnosticsBreadcrumbs.snapshot().joinToString("\n").ifEmpty { "—" }
                val report = buildString {
                    appendLine("DALBENO crash dump")
                    // The time is formatted in the device's default time zone, and no zone is
                    // printed.
                    appendLine("when: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())}")
                    appendLine("kind: ${throwable.javaClass.name}: ${throwable.message ?: ""}")
                    appendLine("thread: ${thread.name}")
                    appendLine("build: 2.0.0-alpha.24-nightly.2493 (2493)")
                    appendLine("device: ${Build.MANUFACTURER} ${Build.MODEL} · Android ${Build.VERSION.RELEASE}")
                    appendLine()
                    appendLine("--- breadcrumbs ---")
                    appendLine(crumbs)
                    appendLine()
                    appendLine("--- stack ---")
                    append(stack)
                }
                val sigDir = File(ctx.applicationContext.filesDir, "crashes").absolutePath
                crashRecord(sigDir, report, crashedAt.toULong())
            }
            // Hand off to the previously installed handler, if any.
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }
}
