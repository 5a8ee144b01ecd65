package io.dalbeno.android.wallet

import android.content.Context

import io.dalbeno.android.wallet.dieselfee.dieselStep
import io.dalbeno.android.wallet.dieselfee.dieselStepText

import kotlinx.coroutines.delay

import uniffi.dalbeno_wallet_ffi.DieselFeeSession

/** Polls the diesel fee session every 200 ms and passes the text of each
 *  reported step to [onStep]. Runs until cancelled. */
private suspend fun pollDieselSession(
    session: DieselFeeSession,
    onStep: (String) -> Unit,
    ctx: Context
) {
    while (true) {
        // A null step is skipped. Nothing here de-duplicates, so an unchanged step is passed again
        // on every tick.
        dieselStep(session.step())?.let { onStep(ctx.dieselStepText(it)) }
        delay(200)
    }
}
