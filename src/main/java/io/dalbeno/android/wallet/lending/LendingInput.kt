package io.dalbeno.android.wallet.lending

import io.dalbeno.android.wallet.AddressKindPref
import java.math.BigInteger
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TundraAmountFieldFfi
import uniffi.dalbeno_wallet_ffi.TundraBookFfi
import uniffi.dalbeno_wallet_ffi.TundraFeeInputFfi
import uniffi.dalbeno_wallet_ffi.TundraPanelBalancesFfi
import uniffi.dalbeno_wallet_ffi.TundraPositionFfi
import uniffi.dalbeno_wallet_ffi.TundraScreenInputFfi
import uniffi.dalbeno_wallet_ffi.TundraSuppliesReadFfi

/** A read's value only once it is Known — a failed or pending read gives
 *  null, never a zero. */
private fun <T : Any> ListRead<T>.known(): T? = (this as? ListRead.Known)?.value

/**
 * The screen input the CORE computes everything from: the reads plus the
 * user's form.
 */
fun screenInput(network: FfiNetwork, form: LendingForm, reads: LendingReads, kind: AddressKindPref): TundraScreenInputFfi {
    // Null until the market the reads were fetched for appears in the loaded list, for example
    // while markets is still empty.
    val market = reads.markets.firstOrNull { it.marketId == reads.readsMarket }
    // The two panel ledgers — each from ITS OWN list, each SEPARATELY readable.
    // A failed/pending read shows no balance — never a fabricated zero.
    // Gate on the MARKET we actually fetched for: until it is among the read
    // markets, hold both panels as pending.
    val activeRead = if (market == null) ListRead.Pending else reads.activeRows
    val taprootRead = if (market == null) ListRead.Pending else reads.taprootRows
    val taprootBtc = if (market == null) null else reads.taprootBtc.known()
    // Only the taproot panel carries a BTC balance. With no market the token ids are empty, but
    // the rows are pending too, so every sum is null.
    val activeBal = balancesOf(activeRead.known(), null, market?.loanToken.orEmpty(), market?.collateralToken.orEmpty(), market?.poolId.orEmpty())
    val taprootBal = balancesOf(taprootRead.known(), taprootBtc, market?.loanToken.orEmpty(), market?.collateralToken.orEmpty(), market?.poolId.orEmpty())
    // An empty market list with no error counts as loading. The supplies pending flag is set only
    // for Pending, the list is empty unless Known, and the message comes only from Failed.
    return TundraScreenInputFfi(
        mainnet = network == FfiNetwork.MAINNET,
        markets = reads.markets,
        marketsLoading = reads.markets.isEmpty() && reads.marketsError == null,
        marketsError = reads.marketsError,
        chosenMarket = form.chosenMarket,
        view = form.view,
        mode = form.mode,
        texts = form.texts,
        readsMarket = reads.readsMarket,
        book = reads.book,
        supplyBalances = activeBal, borrowBalances = taprootBal,
        supplies = TundraSuppliesReadFfi(
            reads.supplies is ListRead.Pending, reads.supplies.known() ?: emptyList(),
            (reads.supplies as? ListRead.Failed)?.message,
        ),
        canPrepareAtKind = kind == AddressKindPref.SEGWIT_P2WPKH || kind == AddressKindPref.TAPROOT_P2TR,
        kindIsTaproot = kind == AddressKindPref.TAPROOT_P2TR,
        fee = TundraFeeInputFfi(form.feeMode, reads.dieselOffered, reads.dieselEstimate),
    )
}

/** Sums the rows per token; a missing row list gives no balance at all. */
fun balancesOf(
    rows: List<Pair<String, String>>?,
    btcSats: ULong?,
    loanToken: String,
    collateralToken: String,
    poolId: String,
): TundraPanelBalancesFfi {
    // Unparsable amounts count as zero.
    fun sum(token: String): String? =
        rows?.filter { it.first == token }
            ?.fold(BigInteger.ZERO) { acc, row -> acc.add(row.second.toBigIntegerOrNull() ?: BigInteger.ZERO) }
            ?.toString()
    // Rows [(a,"5"),(a,"x"),(b,"2")] give a = "5" and b = "2". A known list without the token
    // gives "0"; a null list gives null.
    return TundraPanelBalancesFfi(sum(loanToken), sum(collateralToken), sum(poolId), btcSats)
}

/**
 * A Known read whose position does not exist is Absent; Pending and any other state read as
 * Unread.
 */
fun bookOfRead(r: ListRead<TundraPositionFfi>): TundraBookFfi =
    when (r) {
        is ListRead.Known -> if (r.value.exists) TundraBookFfi.Present(r.value) else TundraBookFfi.Absent
        is ListRead.Failed -> TundraBookFfi.ReadFailed(r.message)
        else -> TundraBookFfi.Unread
    }

/** An editable field shows the user's text for its slot; others show the core's value. */
fun shownAmount(field: TundraAmountFieldFfi, form: LendingForm): String {
    // Held in a local so the null check smart-casts it.
    val slot = field.slot
    return if (field.editable && slot != null) form.text(slot) else field.shown
}

/** Keeps digits and the first decimal point (a comma counts as one); a leading point gets a zero. */
fun cleanAmount(raw: String): String {
    val out = StringBuilder()
    var seenDot = false
    // Commas become points before scanning, so in "1,5.2" only the first point is kept, giving
    // "1.52". Signs and letters are dropped.
    for (c in raw.replace(',', '.')) {
        if (c.isDigit()) {
            out.append(c)
        } else if (c == '.' && !seenDot) {
            out.append(c)
            seenDot = true
        }
    }
    val s = out.toString()
    // ".5" becomes "0.5" and "." becomes "0."; an empty result stays empty.
    return if (s.startsWith(".")) "0$s" else s
}
