package io.dalbeno.android.wallet

/** Visual state of one step. */
internal enum class StepState { DONE, ACTIVE, PENDING }
