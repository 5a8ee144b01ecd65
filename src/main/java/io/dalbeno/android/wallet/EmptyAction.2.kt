package io.dalbeno.android.wallet

/** No-op callback. */
private object EmptyAction : () -> Unit { override fun invoke() {} }
