/*
 * Builds a 30-point APY series as a random walk from base that can be reproduced from the seed.
 */
@file:JvmName("VaultsKt")

package io.dalbeno.android.wallet

import java.util.ArrayList
import java.util.Random

// ─── Mock APY history (deterministic per-vault seed) ─────────────────

internal fun mockHistory(seed: Int, base: Double, drift: Double = 0.4): List<Double> {
    val rng = Random(seed.toLong())
    var v = base
    val out = ArrayList<Double>(30)
    repeat(30) {
        // Each step moves by less than drift/2 either way, and v keeps the unfloored running
        // value.
        v += (rng.nextDouble() - 0.5) * drift
        out.add(maxOf(0.1, v))
    }
    return out
}
