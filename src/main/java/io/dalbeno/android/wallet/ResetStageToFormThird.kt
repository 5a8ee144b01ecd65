package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Returns the write sheet to the form stage. */
private class ResetStageToFormThird(private val stage: MutableState<WriteStage>) : () -> Unit { override fun invoke() { stage.value = WriteStage.Form } }
