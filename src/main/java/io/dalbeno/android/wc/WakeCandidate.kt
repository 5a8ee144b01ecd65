package io.dalbeno.android.wc

import uniffi.dalbeno_wallet_ffi.WcSession

/**
 * Choose the WC session a wake-driven relay connection should establish transport for.
 *
 * When the wake push names its `cli_peer`, only the session with that topic is chosen — never
 * another one; no match gives null. Without a peer, the most recently created session is chosen.
 */
internal fun pickWakeCandidate(frtun: List<WcSession>, cliPeer: String?): WcSession? =
    if (cliPeer != null) frtun.firstOrNull { it.topic == cliPeer }
    else frtun.maxByOrNull { it.createdAt.toLong() }
