/*
 * Enum of three constants with no fields or behaviour beyond name and ordinal.
 */
package io.dalbeno.android.wallet

enum class ChainKind {
  SWAP,
  ADD_LIQUIDITY_BTC,
  WITHDRAW_TO_BTC,
}
