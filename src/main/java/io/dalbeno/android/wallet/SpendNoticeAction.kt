/*
 * Sets a fixed notice message into shared nullable state when invoked, for the spend simulate
 * flow.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class SpendNoticeAction(private val notice: MutableState<String?>) : () -> Unit {
    override fun invoke() {
        notice.value = "Spend simulate requires a node update (incoming_alkanes) — coming soon"
    }
}
