package io.dalbeno.android.wc

import uniffi.dalbeno_wallet_ffi.WcPairingPreview

/**
 * In-process stash for the parsed pairing preview.
 */
object WcPairingNavStash {
    /**
     * Volatile, so a preview written on one thread is seen by readers on others.
     */
    @Volatile
    var preview: WcPairingPreview? = null
}
