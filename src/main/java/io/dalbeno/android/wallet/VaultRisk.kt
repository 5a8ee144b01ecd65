/*
 * Four risk tiers, declared from lowest (LOW) to highest (VERY_HIGH).
 */
package io.dalbeno.android.wallet

enum class VaultRisk { LOW, MEDIUM, HIGH, VERY_HIGH }
