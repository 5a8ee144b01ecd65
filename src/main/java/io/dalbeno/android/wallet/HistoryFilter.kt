package io.dalbeno.android.wallet

/** History list filter with its tab label: all, sent or received entries. */
internal enum class HistoryFilter(val label: String) {
    /**
     * Labels are fixed English strings, not string resources, so they are not localized.
     */
    ALL("All"),
    SENT("Sent"),
    RECEIVED("Received"),
}
