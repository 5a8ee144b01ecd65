package io.dalbeno.android.wallet

import androidx.compose.runtime.State

/** True when more rows should be loaded and a non-empty paging
 *  cursor is available. */
internal class LoadMoreAvailable(
    private val shouldLoadMoreDelegate: State<Boolean>,
    private val cursorDelegate: State<String>,
) : () -> Boolean {
    override fun invoke(): Boolean = when {
            // The cursor is checked only when loading is wanted, so an empty cursor gives false.
            !shouldLoadMoreDelegate.value -> false
    else -> cursorDelegate.value.length > 0
}

}
