package io.dalbeno.android.wallet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend wrapper that runs the destination check on Dispatchers.IO.
 */
internal suspend fun SwapHomeScreenDestinationCheckIo(destination: String): Boolean =
    withContext(Dispatchers.IO) {
        // The synchronous FFI parse runs on the IO pool, off the caller's thread.
        SwapHomeScreenDestinationCheck(destination)
    }
