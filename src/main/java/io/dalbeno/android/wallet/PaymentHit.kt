package io.dalbeno.android.wallet

/** A payment lookup result: its key, its status and the matched payment, if any. */
data class PaymentHit(
    val key: String,
    val status: SendsInFlight.Status,
    val payment: SendsInFlight.Payment?,
)
