/*
 * Two directions a vault operation can take: deposit or withdraw.
 */
package io.dalbeno.android.wallet

enum class VaultMode { DEPOSIT, WITHDRAW }
