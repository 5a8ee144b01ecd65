/*
 * Three states a stage row can take: done, current, pending.
 */
package io.dalbeno.android.wallet.fractal

enum class RowState { DONE, CURRENT, PENDING }
