/*
 * Defines a closed set of five named steps with no attached data or behavior.
 */
package io.dalbeno.android.wallet

enum class TxConfirmStep { PROCEED, KEEP, ASK_REVERT, DISMISS, HARDWARE_SESSION }
