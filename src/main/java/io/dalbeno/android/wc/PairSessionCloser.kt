package io.dalbeno.android.wc

import uniffi.dalbeno_wallet_ffi.SubtunPairSession

/** Closes a pair session dropped from the session table. */
internal object PairSessionCloser : (SubtunPairSession) -> Unit {
    /**
     * Closes each session as the table drops it, releasing it.
     */
    override fun invoke(session: SubtunPairSession) {
        session.close()
    }
}
