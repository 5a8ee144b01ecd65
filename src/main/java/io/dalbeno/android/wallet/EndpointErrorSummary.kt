package io.dalbeno.android.wallet

/**
 * Summary of an endpoint failure.
 *
 * @param kind     coarse failure class — see [EndpointErrorKind].
 * @param detail   short description of the failure.
 * @param probes   list of probes associated with the failure.
 */
data class EndpointErrorSummary(
    val kind: EndpointErrorKind,
    val detail: String,
    val probes: List<String>,
)
