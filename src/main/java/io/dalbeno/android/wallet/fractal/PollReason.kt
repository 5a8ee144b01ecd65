package io.dalbeno.android.wallet.fractal

/** Why a poll is running. */
sealed interface PollReason {
    /** A generic background tick. */
    data object Tick : PollReason

    /** A screen for the record [id] is open. */
    data class ScreenOpen(val id: String) : PollReason

    /** The user asked to check the record [id] again. */
    data class CheckAgain(val id: String) : PollReason

    /** The app opened. */
    data object AppOpen : PollReason
}
