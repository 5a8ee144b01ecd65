package io.dalbeno.android.wallet.fractal

import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FractalAbsorbedReasonFfi

import org.json.JSONObject

/**
 * The redeem flow. Every bridge is an injected [RedeemPorts] port, so the prepare order and
 * the last-chance approve re-check are plain code. The wire argument layout stays behind the ports.
 */
class FractalRedeemFlow(
    private val p: RedeemPorts,
    private val opening: FractalOpening,
) {
    /** The review sheet's inputs: build → absorb/estimate → UI. */
    sealed interface Prepared {
        data class Ok(val commit: RedeemCommit) : Prepared
        data class Refused(val why: Refusal) : Prepared
    }

    /** The durable id of the last record, so the view marks it "broadcast" after a send. */
    var lastRecordId: String? = null
        private set

    /**
     * Hardware refusal first, then destination, then the local minimum, then the group
     * read, then the estimate (group address → GROUP_ADDRESS refusal, absorbed → ABSORBED
     * refusal), then the build.
     */
    suspend fun prepare(
        destination: String,
        amount: String,
        burnSats: ULong,
        feeRate: Float,
        kind: FfiAddressKind,
        subaccount: UInt,
        formGroupScript: String,
    ): Prepared {
        if (p.isHardwareWallet()) return Prepared.Refused(Refusal.HARDWARE_WALLET)
        if (!p.destinationOk(destination)) return Prepared.Refused(Refusal.INVALID_DESTINATION)
        val minBase = p.minBase()
        // A negative minimum refuses outright. It is checked first because toULong() would
        // otherwise wrap it into a huge value.
        if (minBase < 0L || burnSats < minBase.toULong()) return Prepared.Refused(Refusal.BELOW_MIN)
        val g = FractalRedeemForm.readGroup { p.groupScript() }
        // the very script that built the form must be the one the redeem signs
        if (g !is FractalRedeemForm.GroupRead.Ok || g.script != formGroupScript) {
            return Prepared.Refused(Refusal.GROUP_UNREADABLE)
        }
        // g is smart-cast to Ok here, so this is the same script just matched against
        // formGroupScript.
        val script: String = g.script
        val est = p.estimate(burnSats, destination, script)
        // Checked before the plain absorbed flag, so a group-address destination gets its own
        // refusal rather than ABSORBED.
        if (est.absorbedReason == FractalAbsorbedReasonFfi.GROUP_ADDRESS) {
            return Prepared.Refused(Refusal.GROUP_ADDRESS)
        }
        if (est.absorbed) return Prepared.Refused(Refusal.ABSORBED)
        val quote = p.build(destination, amount, feeRate, kind, subaccount, script)
        return Prepared.Ok(
            RedeemCommit(
                psbtHex = quote.psbtHex, feeSats = quote.feeSats,
                destination = destination, amount = amount,
                netEstimate = est.netSats,
                kind = kind, subaccount = subaccount, groupScript = script,
            ),
        )
    }

    /**
     * Pending-first: the record is persisted before the broadcast, so a lost broadcast
     * answer still leaves a row for the signed txid.
     */
    suspend fun commit(c: RedeemCommit): String {
        // Last-chance guards: the flag turned off between prepare and Approve must refuse
        // the sign, not merely grey out the button.
        if (!p.redeemEnabled()) throw ApproveRefused(ApproveRefusal.REDEEM_OFF)
        // Same-session identity (walletId + subaccount).
        val active = p.activeOpening()
        if (active == null || active.walletId != opening.walletId ||
            active.subaccount != opening.subaccount
        ) {
            throw ApproveRefused(ApproveRefusal.ACCOUNT_CHANGED)
        }
        // Signing happens only after both guards pass, so a lost race never produces a signature.
        val signed = p.sign(c)
        val rec = p.newRedeemRecord(
            signed.txid, signed.burnVout.toInt(), c.destination, c.amount, c.netEstimate,
        )
        // getString throws if the record has no "id", and that happens before anything is
        // persisted.
        val id = JSONObject(rec).getString("id")
        p.upsert(rec)
        // Set only after the upsert, so if the broadcast throws, the id still points at the
        // pending row.
        lastRecordId = id
        return p.broadcast(signed.signedTxHex, signed.txid)
    }
}
