package io.dalbeno.android.wallet

import io.dalbeno.android.wallet.fractal.DepositEvent

/** "Get a new address": sends [DepositEvent.GetNewAddress]. */
internal fun GetNewAddressAction(again: (DepositEvent) -> Unit): () -> Unit =
    { again(DepositEvent.GetNewAddress) }
