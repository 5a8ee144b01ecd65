package io.dalbeno.android.wallet

import androidx.compose.foundation.ScrollState

// Whether the screen scroll is within 700px of the bottom — the trigger for
// loading the next page of trades before the user hits the end.
fun nearBottomCheck(scrollState: ScrollState): () -> Boolean = {
    scrollState.maxValue > 0 &&
        scrollState.value >= scrollState.maxValue - 700
}
