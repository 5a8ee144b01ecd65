package io.dalbeno.android.wallet

/**
 * Thrown when the review action has already surfaced an error itself, so the
 * caller must not also render a generic fallback.
 */
class ReviewHandled(message: String) : Exception(message)
