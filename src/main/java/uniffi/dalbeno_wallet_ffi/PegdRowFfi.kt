/*
 * Describes one peg-in activity row: intent hash, status and kind as plain strings, a terminal
 * flag, and optional address, amount and transaction fields. Equality and hashing cover all nine
 * fields, so two rows are equal only when every field agrees, including each absent one. Amounts
 * are compared as text, so "1.0" and "1" count as different.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * One peg-in row / activity entry.
 */
data class PegdRowFfi (
    var `intentHash`: kotlin.String,
    var `address`: kotlin.String?,
    var `status`: kotlin.String,
    var `kind`: kotlin.String,
    /**
     * True once the intent reached a terminal status.
     */
    var `terminal`: kotlin.Boolean,
    /**
     * Deposit amount, if known.
     */
    var `amount`: kotlin.String?,
    /**
     * Amount received on the destination, if known.
     */
    var `receivedAmount`: kotlin.String?,
    var `depositTx`: kotlin.String?,
    var `sweepTx`: kotlin.String?
) {
    /**
     * Kotlin's != on nullable strings treats two nulls as equal and a null against a value as
     * unequal. A row with no address therefore matches only another row with no address.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) {
            return true
        }
        if (other !is PegdRowFfi) {
            return false
        }
        val other_ = other
        if (this.`intentHash` != other_.`intentHash`) {
            return false
        }
        if (this.`address` != other_.`address`) {
            return false
        }
        if (this.`status` != other_.`status`) {
            return false
        }
        if (this.`kind` != other_.`kind`) {
            return false
        }
        if (this.`terminal` != other_.`terminal`) {
            return false
        }
        if (this.`amount` != other_.`amount`) {
            return false
        }
        if (this.`receivedAmount` != other_.`receivedAmount`) {
            return false
        }
        if (this.`depositTx` != other_.`depositTx`) {
            return false
        }
        if (this.`sweepTx` != other_.`sweepTx`) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = `intentHash`.hashCode()
        // A null field contributes 0 at its step while the running value is still multiplied by
        // 31. With every nullable field null, only intentHash, status, kind and terminal shape the
        // result.
        result = 31 * result + (`address`?.hashCode() ?: 0)
        result = 31 * result + `status`.hashCode()
        result = 31 * result + `kind`.hashCode()
        result = 31 * result + `terminal`.hashCode()
        result = 31 * result + (`amount`?.hashCode() ?: 0)
        result = 31 * result + (`receivedAmount`?.hashCode() ?: 0)
        result = 31 * result + (`depositTx`?.hashCode() ?: 0)
        result = 31 * result + (`sweepTx`?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields print as the text null, so this output cannot tell an absent value from the
     * string "null".
     */
    override fun toString(): kotlin.String {
        return "PegdRowFfi(" +
            "intentHash=" + `intentHash` +
            ", address=" + `address` +
            ", status=" + `status` +
            ", kind=" + `kind` +
            ", terminal=" + `terminal` +
            ", amount=" + `amount` +
            ", receivedAmount=" + `receivedAmount` +
            ", depositTx=" + `depositTx` +
            ", sweepTx=" + `sweepTx` +
            ")"
    }

    companion object
}
