package io.dalbeno.android.wallet

// No-op string callback.
private object SwapHomeScreenIgnoreString11 : (String) -> Unit { override fun invoke(it: String) {} }
