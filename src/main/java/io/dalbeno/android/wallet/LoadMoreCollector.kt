package io.dalbeno.android.wallet

import io.dalbeno.android.main.RealtimeViewModel

/** Asks the realtime view model for the next page whenever a
 *  true value is emitted. */
internal class LoadMoreCollector(private val realtimeVm: RealtimeViewModel) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False emissions are dropped, and each true emission calls loadMore once.
        if (value) realtimeVm.loadMore()
}
}
