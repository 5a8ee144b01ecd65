/*
 * Holds a fee estimate with an optional irisFees string and an optional bpsTenths count. Equality
 * and hashing treat null as a value of its own.
 */
package uniffi.dalbeno_wallet_ffi

/** cCTP burn-fee estimate. */
data class PeginCctpFeeFfi (
    var `irisFees`: kotlin.String?, 
    var `bpsTenths`: kotlin.UInt?
) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) {
            return true
        }
        if (other !is PeginCctpFeeFfi) {
            return false
        }
        val other_ = other
        if (this.`irisFees` != other_.`irisFees`) {
            return false
        }
        if (this.`bpsTenths` != other_.`bpsTenths`) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null part hashes to 0, so an estimate with both fields null hashes to 31*0 + 0 = 0.
        var result = (`irisFees`?.hashCode() ?: 0)
        result = 31 * result + (`bpsTenths`?.hashCode() ?: 0)
        return result
    }

    override fun toString(): kotlin.String {
        return "PeginCctpFeeFfi(" +
            "irisFees=" + `irisFees` +
            ", bpsTenths=" + `bpsTenths` +
            ")"
    }

    companion object
}
