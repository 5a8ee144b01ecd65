package io.dalbeno.android.wallet.fractal

import io.dalbeno.android.wallet.SendAssetRegistry
import org.json.JSONArray
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/** Pure swap-surface gate for the Fractal pairs — no Android/UI deps. */
object FractalPairGate {
    private const val FB = "FB"
    private const val FRFB = "frFB"

    /**
     * @param uiPairs the UI support-matrix pairs; a Fractal route is offered
     *   only on mainnet and only when (from, to) is listed here.
     */
    fun gate(
        from: String,
        to: String,
        network: FfiNetwork,
        uiPairs: Set<Pair<String, String>>,
        redeemEnabled: Boolean,
    ): FractalGate {
        // Only pairs with FB on one side are Fractal; anything else, including frFB to a symbol
        // other than FB, is left to other routes.
        if (from != FB && to != FB) return FractalGate.NotFractal
        // Network is checked before the matrix, so a listed pair off mainnet is still Unsupported.
        if (network != FfiNetwork.MAINNET) return FractalGate.Unsupported
        if ((from to to) !in uiPairs) return FractalGate.Unsupported
        return when {
            from == FB && to == FRFB -> FractalGate.Offered(FractalPair.DEPOSIT)
            // A listed redeem with the flag off yields RedeemOff, a result distinct from
            // Unsupported.
            from == FRFB && to == FB ->
                if (redeemEnabled) FractalGate.Offered(FractalPair.REDEEM)
                else FractalGate.RedeemOff
            else -> FractalGate.Unsupported
        }
    }

    /** Symbols in SendAssetRegistry.FRACTAL are shown only on mainnet in
     *  swap mode; all other symbols are always shown. */
    fun showInSwapPicker(sym: String, network: FfiNetwork, swapMode: Boolean): Boolean =
        !SendAssetRegistry.FRACTAL.contains(sym) || (network == FfiNetwork.MAINNET && swapMode)

    /** Parse a JSON array of [from, to] string pairs into tuples; malformed
     *  entries are skipped and invalid JSON yields an empty set. */
    fun parseUiPairs(json: String): Set<Pair<String, String>> =
        runCatching {
            // A malformed or non-array string throws here and becomes an empty set; duplicate
            // pairs collapse in the set.
            val arr = JSONArray(json)
            buildSet {
                for (i in 0 until arr.length()) {
                    val pair = arr.opt(i) as? JSONArray ?: continue
                    if (pair.length() == 2) {
                        val a = pair.opt(0) as? String ?: continue
                        val b = pair.opt(1) as? String ?: continue
                        add(a to b)
                    }
                }
            }
        }.getOrDefault(emptySet())
}
