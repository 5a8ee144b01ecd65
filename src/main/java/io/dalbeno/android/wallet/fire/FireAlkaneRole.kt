/*
 * Classifies an item as a Position or a Bond, each carrying a string index, or as Other.
 */
package io.dalbeno.android.wallet.fire

sealed interface FireAlkaneRole {
    data class Position(val index: String) : FireAlkaneRole; data class Bond(val index: String) : FireAlkaneRole; data object Other : FireAlkaneRole
}
