package io.dalbeno.android.wc

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * True if no stored session remains for [topic], i.e. its row was
 * deleted.
 */
internal suspend fun sendResponseCheck(
    ctx: Context,
    topic: String,
): Boolean = withContext(Dispatchers.IO) { WcStore.get(ctx, topic) == null }
