package io.dalbeno.android.wallet

/** Visual state of one step. */
private enum class StepState { DONE, ACTIVE, PENDING }
