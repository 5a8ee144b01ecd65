package io.dalbeno.android.wc

private class PinEntry(
    val id: String,
    val hardware: Boolean,
    val live: List<Int>,
) {
    /**
     * A fresh Entry is built on every read, and live is not carried into it.
     */
    val flow: WcPinFlow.Entry
        get() = WcPinFlow.Entry(id, hardware)
}
