/*
 * Accepts a string argument and ignores it, for callbacks that need one.
 */
package io.dalbeno.android.wallet

object HoldersContentNoOp {
    operator fun invoke(ignoredArgs: String) {}
}
