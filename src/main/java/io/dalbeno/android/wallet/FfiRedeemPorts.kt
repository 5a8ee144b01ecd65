/*
 * Adapts the Fractal BTC redemption ports to wallet FFI calls that validate a destination, read
 * the minimum burn and the vault group script, estimate, build a quote, sign a commit, create a
 * track record, store it and broadcast. Build, sign and broadcast always target mainnet. The
 * key-taking FFI calls share the same apiKey, and records are written under walletKey. Sign and
 * broadcast rethrow cancellation unchanged and wrap every other failure in an
 * IllegalStateException with a localized message.
 */
package io.dalbeno.android.wallet

import android.content.Context
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.wallet.fractal.FractalOpening
import io.dalbeno.android.wallet.fractal.FractalRedeemForm
import io.dalbeno.android.wallet.fractal.FractalTrackStore
import io.dalbeno.android.wallet.fractal.RedeemCommit
import io.dalbeno.android.wallet.fractal.RedeemPorts
import io.dalbeno.android.wallet.fractal.RedeemRecordWriter
import io.dalbeno.android.wallet.fractal.currentFractalOpening
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import uniffi.dalbeno_wallet_ffi.AlkaneExecuteQuote
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.FractalRedeemEstimateFfi
import uniffi.dalbeno_wallet_ffi.FractalSignedRedeemFfi
import uniffi.dalbeno_wallet_ffi.estimateFractalRedeem
import uniffi.dalbeno_wallet_ffi.fractalMinRedeemSats
import uniffi.dalbeno_wallet_ffi.fractalParseDestination
import uniffi.dalbeno_wallet_ffi.fractalRedeemBroadcast
import uniffi.dalbeno_wallet_ffi.fractalRedeemEstimate
import uniffi.dalbeno_wallet_ffi.fractalRedeemSign
import uniffi.dalbeno_wallet_ffi.fractalTrackNewRedeem
import uniffi.dalbeno_wallet_ffi.fractalVaultScript

/**
 * [RedeemPorts] backed by the wallet FFI for Fractal BTC redemption.
 * The mainnet passphrase is pulled from [getPhrase] on each call that needs it.
 */
internal class FfiRedeemPorts(
    private val ctx: Context,
    private val walletKey: String,
    private val getPhrase: () -> String?,
) : RedeemPorts {
    /**
     * Always null here; groupScript, build and sign pass it to the FFI unchanged.
     */
    private val apiKey: String? = null

    /**
     * Calls error() when getPhrase returns null, so build and sign throw IllegalStateException
     * with the "not unlocked" message before reaching the FFI.
     */
    private fun phrase(): String =
        getPhrase() ?: error(ctx.getString(R.string.send_wallet_not_unlocked))

    override fun redeemEnabled(): Boolean = ExperimentalPrefs.isFractalRedeemEnabled(ctx)
    override fun activeOpening(): FractalOpening? = currentFractalOpening(ctx)
    override fun isHardwareWallet(): Boolean =
        KeyringStore.activeEntry(ctx)?.kind == KeyringStore.WalletKind.HARDWARE_WALLET

    /**
     * Runs the parse on the IO dispatcher. A normal return means true, and any thrown exception is
     * turned into false instead of propagating.
     */
    override suspend fun destinationOk(destination: String): Boolean = withContext(Dispatchers.IO) {
        runCatching { fractalParseDestination(destination); true }.getOrDefault(false)
    }

    override fun minBase(): Long = fractalMinRedeemSats().toLong()

    override suspend fun groupScript(): String = withContext(Dispatchers.IO) { fractalVaultScript(apiKey) }

    /**
     * Converts burnSats to Long and lets FractalRedeemForm.estimateArgs supply the burn,
     * destination and sat/vB rate. This call is not moved to the IO dispatcher, so it runs on the
     * caller's thread.
     */
    override fun estimate(burnSats: ULong, destination: String, groupScript: String): FractalRedeemEstimateFfi =
        FractalRedeemForm.estimateArgs(burnSats.toLong(), destination).let { a ->
            fractalRedeemEstimate(a.burnSats, a.destination, a.rateSatVb, groupScript)
        }

    /**
     * Unlike sign and broadcast, FFI failures here reach the caller unwrapped.
     */
    override suspend fun build(
        destination: String,
        amount: String,
        feeRate: Float,
        kind: FfiAddressKind,
        subaccount: UInt,
        groupScript: String,
    ): AlkaneExecuteQuote = estimateFractalRedeem(
        FfiNetwork.MAINNET, phrase(), destination, amount, feeRate, kind, subaccount,
        groupScript, apiKey,
    )

    /**
     * Passes the commit's fields straight through. If the failure has no message, the exception's
     * simple class name fills the format argument.
     */
    override suspend fun sign(c: RedeemCommit): FractalSignedRedeemFfi = try {
        fractalRedeemSign(
            FfiNetwork.MAINNET, phrase(), c.psbtHex, c.destination, c.amount,
            c.feeSats, c.kind, c.subaccount, c.groupScript, apiKey,
        )
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        // Cancellation propagates untouched; any other failure becomes a readable error.
        throw IllegalStateException(
            ctx.getString(R.string.fractal_redeem_check_failed_fmt, t.message ?: t.javaClass.simpleName), t,
        )
    }

    /**
     * Converts burnVout to UInt for the FFI and returns the FFI's string unchanged.
     */
    @Throws(FfiException::class)
    override suspend fun newRedeemRecord(
        txid: String, burnVout: Int, destination: String, amount: String, net: ULong,
    ): String = fractalTrackNewRedeem(txid, burnVout.toUInt(), destination, amount, net)

    @Throws(JSONException::class)
    override suspend fun upsert(trackJson: String) {
        // Builds a new writer on each call over the store from FractalTrackStore.get(ctx), scoped
        // to this wallet's key.
        RedeemRecordWriter(FractalTrackStore.get(ctx), walletKey).write(trackJson)
    }

    /**
     * Uses the send-failed message rather than the check-failed one from sign, so the text shows
     * which stage failed.
     */
    override suspend fun broadcast(signedTxHex: String, txid: String): String = try {
        fractalRedeemBroadcast(FfiNetwork.MAINNET, signedTxHex, txid)
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        throw IllegalStateException(
            ctx.getString(R.string.fractal_redeem_send_failed_fmt, t.message ?: t.javaClass.simpleName), t,
        )
    }
}
