package io.dalbeno.android.wc

import android.content.Context

/** Re-triggers every dropped topic with the RESUME trigger. */
suspend fun resume(ctx: Context) {
    // Topics re-trigger one at a time; a throwing onTrigger skips the rest.
    for (topic in CliPairManager.registry.droppedTopics()) {
        CliPairManager.onTrigger(ctx, topic, RedialPolicy.Trigger.RESUME)
    }
}
