package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.PayBuyHistoryEntryFfi
import uniffi.dalbeno_wallet_ffi.payListBuyHistory

// Loads the pay/buy history entries for the given user id.
internal suspend fun loadPayBuyHistory(uid: String): List<PayBuyHistoryEntryFfi> =
    payListBuyHistory(uid)
