/*
 * Composable item that draws the PayRoadmapEntry at a given index as a PayRow, with its click
 * handled by PayComingSoonToastAction built from the stored context and message.
 */
package io.dalbeno.android.pay

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Roadmap row; a tap shows the "coming soon" toast. */
internal class PayHomeRoadmapItem(
    private val items: List<Any>,
    private val ctx: Context,
    private val comingSoonToast: String,
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        index: Int,
    ) {
        // Throws ClassCastException if that entry is not a PayRoadmapEntry.
        val entry = items[index] as PayRoadmapEntry
        PayRow(
            item = entry,
            onClick = PayComingSoonToastAction(ctx, comingSoonToast),
        )
    }
}
