/*
 * Immutable record of one bond, with amounts held as strings and times as Int.
 */
package io.dalbeno.android.wallet.fire

data class UserBond(
    val bondId: String,
    val bondSerial: String = "",
    val fireAmount: String,
    val vestedAmount: String,
    val claimed: String,
    val startTime: Int,
    val endTime: Int,
)
