/*
 * Declares an empty singleton object with no members or state.
 */
package io.dalbeno.android.util

object TxApprovalGuard {
}
