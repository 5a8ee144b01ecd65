package io.dalbeno.android.wc

/**
 * Whether a request's dialog may still answer, and if not, which explanation to show.
 *
 * Not derived from [dropped] alone: a reject or an answer still in progress already counts as
 * answered, so a second answer cannot race it.
 */
fun wcAnswerBlock(
    answered: Boolean,
    rejecting: Boolean,
    dropped: Boolean,
    expired: Boolean,
    answering: Boolean = false,
): WcAnswerBlock? =
    when {
        // An in-flight answer or reject wins over dropped or expired, so a second answer cannot
        // start.
        answered || rejecting || answering -> WcAnswerBlock.ANSWERED
        dropped -> WcAnswerBlock.DROPPED
        expired -> WcAnswerBlock.EXPIRED
        else -> null
    }
