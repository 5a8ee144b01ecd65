@file:JvmName("FeeSeedKt")

package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.dalbeno.android.R
import io.dalbeno.android.ui.textFaded

import java.util.concurrent.CancellationException

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchFeeEstimates

/**
 * Reads the live fee estimates once per [network]/[generation] key.
 *
 * Any failure other than cancellation yields null estimates; the result is marked
 * settled either way.
 */
@Composable
fun rememberFeeEstimatesRead(network: FfiNetwork, generation: Int = 0): FeeEstimatesRead {
    // Keyed like the effect, so a new network or generation resets to unsettled with null
    // estimates before the new read starts.
    val state = remember(network, generation) {
        mutableStateOf(FeeEstimatesRead(null, loaded = false))
    }
    // Changing generation forces a fresh read on the same network.
    LaunchedEffect(network, generation) {
        // Rethrow cancellation so a superseded read is abandoned; any other
        // failure yields null estimates.
        val rate = try {
            fetchFeeEstimates(network)
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Throwable) {
            null
        }
        // `settled` flips even on failure.
        state.value = FeeEstimatesRead(rate, loaded = true)
    }
    // Until the read completes this is unsettled with null estimates; check settled to tell a
    // pending read from a finished one.
    return state.value
}

/**
 * Note asking the user to pick a fee when no live estimate is available.
 */
@Composable
fun FeePickRequiredNote(modifier: Modifier = Modifier) {
    Text(
        stringResource(R.string.fee_live_unavailable_pick),
        modifier = modifier.padding(start = 4.dp, bottom = 4.dp),
        color = textFaded,
        fontSize = 11.sp,
    )
}
