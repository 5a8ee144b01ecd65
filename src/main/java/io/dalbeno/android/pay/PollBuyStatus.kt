/*
 * Polls a buy session every five seconds, up to 60 times (the last read comes at 300 seconds).
 * Each successful read goes to onStatus, and polling stops once the status is fulfilled, failed or
 * expired.
 */
package io.dalbeno.android.pay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.PayBuySessionFfi
import uniffi.dalbeno_wallet_ffi.PayBuyStatusFfi
import uniffi.dalbeno_wallet_ffi.payGetBuyStatus

suspend fun pollBuyStatus(
    userId: String,
    session: PayBuySessionFfi,
    onStatus: (PayBuyStatusFfi) -> Unit,
) {
    repeat(60) {
        delay(5_000)
        // A failed read becomes null and is skipped, so polling continues.
        val st = runCatching { withContext(Dispatchers.IO) { payGetBuyStatus(userId, session.sessionId) } }.getOrNull()
        if (st != null) {
            onStatus(st)
            if (st.status == "fulfilled" || st.status == "failed" || st.status == "expired") {
                return
            }
        }
    }
}
