package io.dalbeno.android.wc

import android.content.Context

/**
 * Close handler body: stops the redial for the topic and removes its
 * device metadata.
 */
internal val CloseLambda: (String, Context) -> Unit =
     { topic, ctx ->
        CliPairManager.stopRedial(topic)
        WcDeviceMeta.remove(ctx, topic)
    }
