package io.dalbeno.android.addressbook

import androidx.compose.runtime.MutableState

// Accepts the new label text only while it is at most 64 characters long.
internal class LabelLengthLimit(
    private val label: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
    // Longer text is dropped whole, not truncated, so an over-long paste changes nothing.
    if (it.length <= 64) label.value = it
}
}
