package io.dalbeno.android.wallet.fractal

/** The record ids from a poll, and its error if there was one. */
data class PollOutcome(val ids: List<String>, val error: String?)
