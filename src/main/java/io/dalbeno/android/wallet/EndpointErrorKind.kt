package io.dalbeno.android.wallet

/**
 * Coarse classification of the underlying endpoint failure.
 */
enum class EndpointErrorKind {
    UNREACHABLE,
    HTTP_STATUS,
    TIMEOUT,
    /**
     * OTHER covers any failure outside the three kinds above.
     */
    OTHER,
}
