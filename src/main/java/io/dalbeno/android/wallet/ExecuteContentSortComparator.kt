/*
 * Orders alkane methods by ascending opcode; methods with equal opcodes compare as equal.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.AlkaneMethodFfi

class ExecuteContentSortComparator : Comparator<AlkaneMethodFfi> {
    override fun compare(
        o: AlkaneMethodFfi,
        o1: AlkaneMethodFfi,
    ): Int = compareValues(o.opcode, o1.opcode)
}
