package io.dalbeno.android.wc

import android.content.Context
import android.util.Log

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * One topic's redial loop: runs [RedialLoop], flushes the holder when the
 * loop was replaced, then drops this generation's wait and job and decides
 * whether to retrigger.
 */
internal suspend fun CoroutineScope.redialJob(
    params: RedialParams,
    deps: CliPairManager.AndroidDeps,
    singleAttempt: Boolean,
    topic: String,
    generation: Long,
    flushFailed: Ref.BooleanRef,
    ctx: Context,
    wait: KickableWait,
) {
    var gpuneeded = false
    var outcome: RedialLoop.Outcome
    try {
        outcome = RedialLoop(params, deps).run(singleAttempt)
        Log.i("CliPairManager", "redial ended topic=${topic.take(16)}… outcome=$outcome")
        if (outcome == RedialLoop.Outcome.REPLACED) {
            val flushed = CliPairManager.flushOnHolder(topic, generation)
            // The flag is shared with the caller and only ever set true here.
            if (!flushed) flushFailed.element = true
        }
    } finally {
        // Under the redialJobs lock: remove this generation's wait and job
        // (identity-guarded, so a newer generation's entries survive), then
        // close the wait.
        val job = coroutineContext[Job]
        // One lock on redialJobs guards both maps, so a newer generation cannot register between
        // the two removals.
        synchronized(CliPairManager.redialJobs) {
            CliPairManager.redialWaits.remove(topic, wait)
            if (job != null) CliPairManager.redialJobs.remove(topic, job)
            gpuneeded = wait.close()
        }
    }
    // Reached only if run returned normally, and after cleanup, so onTrigger finds no entry left
    // by this generation.
    if (RedialLoop.retriggerAfterEnd(
            outcome,
            gpuneeded,
            flushFailed.element || deps.flushFailed,
            CliPairManager.table.has(topic),
        )
    ) {
        // Retrigger as a send failure.
        CliPairManager.onTrigger(ctx, topic, RedialPolicy.Trigger.SEND_FAILED)
    }
}
