/*
 * Logs a failed flush write, with the topic cut to 16 characters.
 */
package io.dalbeno.android.wc

import android.util.Log

fun flushLockedWriteFailure(topic: String, e: Throwable?) {
    Log.w("CliPairManager", "flush: write ${CliPairManager.writeFailure(e)} topic=${topic.take(16)}…")
}
