/*
 * A closed set of four outcomes, where only To carries data: the target stage.
 */
package io.dalbeno.android.wallet

sealed interface ValueOutBack {
    data object Leave : ValueOutBack
    data object Ignore : ValueOutBack
    data class To(val stage: ValueOutStage) : ValueOutBack
    data object CancelPrepare : ValueOutBack
}
