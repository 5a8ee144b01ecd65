package io.dalbeno.android.wallet

/**
 * User-facing text for a broadcast error: a message plus optional raw details.
 */
data class BroadcastErrorText(val message: String, val details: String?)
