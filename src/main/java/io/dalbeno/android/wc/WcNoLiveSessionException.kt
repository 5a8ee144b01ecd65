package io.dalbeno.android.wc

/**
 * Typed refusal signalling that no live WalletConnect session exists for [topic].
 */
class WcNoLiveSessionException(val topic: String) : Exception("no live WalletConnect session for this topic")
