/*
 * Bundles everything a prepared lending call needs, so a click can start it with no arguments. The
 * constructor captures the call, the position card, wallet and network settings, the coroutine
 * scope and the screen's states. invoke then forwards them all to runCall, together with two
 * labels from the card's release. Stage, busy, connecting, broadcasting, fee picker, form and
 * diesel failure arrive as MutableState, letting runCall write the same state the screen reads.
 */
package io.dalbeno.android.wallet.lending

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.dalbeno.android.wallet.AddressKindPref
import io.dalbeno.android.wallet.dieselfee.DieselNote
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TundraPositionCardFfi
import uniffi.dalbeno_wallet_ffi.TundraPrepareCallFfi

internal class RunCallAction(private val call: TundraPrepareCallFfi, private val p: TundraPositionCardFfi, private val target: String, private val phrase: () -> String, private val ctx: Context, private val isHardware: Boolean, private val taproot: String, private val feeRate: Float?, private val scope: CoroutineScope, private val stage: MutableState<LendingStage>, private val feePickerOpen: MutableState<Boolean>, private val busy: MutableState<Boolean>, private val connecting: MutableState<Boolean>, private val network: FfiNetwork, private val broadcasting: MutableState<Boolean>, private val form: MutableState<LendingForm>, private val dieselFailure: MutableState<DieselNote.Failed?>, private val subAccount: State<Int>, private val kind: State<AddressKindPref?>) : () -> Unit{
    override fun invoke() {
        // Arguments are positional and must follow runCall's parameter order. The call is passed
        // whole, while only release.signLabel and release.label are taken from the card.
        runCall(target, phrase, ctx, isHardware, taproot, feeRate, scope, stage, feePickerOpen, busy, connecting, network, broadcasting, form, dieselFailure, subAccount, kind, call, p.release.signLabel, p.release.label)
    }
}
