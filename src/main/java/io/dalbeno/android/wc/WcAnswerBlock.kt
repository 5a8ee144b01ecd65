package io.dalbeno.android.wc

/** Why a request cannot be answered. */
enum class WcAnswerBlock {
    /** The dialog already answered, or is answering or rejecting — double-tap must not double-sign. */
    ANSWERED,

    /** The request has already been dropped. */
    DROPPED,

    /** The request has expired. */
    EXPIRED,
}
