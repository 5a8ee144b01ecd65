package io.dalbeno.android.wallet.fractal

import java.util.concurrent.CancellationException

import org.json.JSONObject

import uniffi.dalbeno_wallet_ffi.FractalGatewayStatusFfi
import uniffi.dalbeno_wallet_ffi.fractalSelfSweepOfferJson

// Self-sweep offer cards for tracked deposits. Any uncertainty yields SweepCard.None.

object FractalSweepOffer {

    /** Parses the output of fractalSelfSweepOfferJson; unknown shapes → None. */
    fun parse(json: String): SweepCard {
        // Malformed JSON yields None instead of throwing.
        val root = try { JSONObject(json) } catch (_: Exception) { return SweepCard.None }
        // An offer without a numeric mints_sats becomes None; a fractional value is truncated by
        // toLong, e.g. 1500.9 gives 1500.
        return when (root.optString("kind")) {
            "offer" -> (root.opt("mints_sats") as? Number)?.toLong()
                ?.let { SweepCard.Offer(mintsSats = it) } ?: SweepCard.None
            "swept" -> SweepCard.Swept
            "stale_vault" -> SweepCard.StaleVault
            "absorbed" -> SweepCard.Absorbed
            else -> SweepCard.None
        }
    }

    /**
     * Compares the track's vault script with the gateway's current one, ignoring case.
     * Returns null when the live status or its current vault script is unavailable,
     * false when the track has no vault script, otherwise whether the two match.
     */
    fun vaultMatchesLive(t: FractalTrack, live: FractalGatewayStatusFfi?): Boolean? {
        val current = live?.currentVaultScript ?: return null
        val pin = t.vaultScript ?: return false
        return pin.equals(current, ignoreCase = true)
    }

    /** Card for one track; any failure other than cancellation yields None. */
    fun card(
        t: FractalTrack,
        nowUnix: Long,
        live: FractalGatewayStatusFfi?,
        offerJson: (String, ULong, Boolean?) -> String = ::fractalSelfSweepOfferJson,
    ): SweepCard {
        // A negative clock is clamped before the unsigned conversion, so -5 becomes 0u rather than
        // wrapping to a huge ULong.
        return try {
            parse(
                offerJson(
                    t.json.toString(),
                    nowUnix.coerceAtLeast(0).toULong(),
                    vaultMatchesLive(t, live),
                )
            )
        } catch (e: CancellationException) {
            throw e  // never swallow cooperative cancellation
        } catch (_: Exception) {
            SweepCard.None
        }
    }
}
