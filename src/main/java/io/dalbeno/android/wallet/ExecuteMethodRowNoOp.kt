/*
 * Accepts a string argument and ignores it, for callbacks that need one.
 */
package io.dalbeno.android.wallet

object ExecuteMethodRowNoOp {
    operator fun invoke(it: String) {}
}
