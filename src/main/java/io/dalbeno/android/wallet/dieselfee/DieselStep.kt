package io.dalbeno.android.wallet.dieselfee

/**
 * Build progress steps.
 */
enum class DieselStep { QUOTING, CHECKING, SIGNING, FUNDING, BROADCASTING }
