package io.dalbeno.android.wallet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend wrapper that runs the recipient check on Dispatchers.IO.
 */
internal suspend fun SwapHomeScreenRecipientCheckIo(recipient: String): Boolean =
    withContext(Dispatchers.IO) {
        // The synchronous FFI call runs on the IO pool, not the caller's thread.
        SwapHomeScreenRecipientCheck(recipient)
    }
