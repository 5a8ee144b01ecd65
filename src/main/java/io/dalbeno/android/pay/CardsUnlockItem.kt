/*
 * Renders the PIN unlock box as a lazy list item, reading draft, loading and error state on each
 * recomposition.
 */
package io.dalbeno.android.pay

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Cards-unlock box.
 */
internal class CardsUnlockItem(
    private val payAvailable: Boolean,
    private val pinDraft: MutableState<String>,
    private val cardsLoading: MutableState<Boolean>,
    private val cardsError: MutableState<String?>,
    private val pin: MutableState<String?>,
) {
    /**
     * remember without keys builds each handler once per composition slot; typed input is filtered
     * into pinDraft, and unlock moves a non-empty draft into pin.
     */
    @Composable
    operator fun invoke(p1: LazyItemScope): Unit = CardsUnlockBox(draft = pinDraft.value, onDraftChange = remember { PinDraftChangeAction(pinDraft = pinDraft) }, loading = cardsLoading.value, errorText = cardsError.value, enabled = payAvailable, onUnlock = remember { PinSubmitAction(pinDraft = pinDraft, pin = pin) })
}
