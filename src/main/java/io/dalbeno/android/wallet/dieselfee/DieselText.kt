package io.dalbeno.android.wallet.dieselfee

/** Kinds of message the app can show about a diesel fee. */
enum class DieselText {
    /**
     * Ordinals follow declaration order, so inserting or reordering entries shifts them.
     */
    BUSY,
    UNAVAILABLE,
    PRICE_MOVED,
    TICKET_EXPIRED,
    NOT_ENOUGH,
    UNKNOWN_AFTER_FUND,
    REFUSED,
}
