package io.dalbeno.android.wallet.fractal

// Terminal states a tracked record can end in.
enum class FractalTerminal { DONE, ABSORBED_BY_FEES, PAID_ELSEWHERE, SPENT_ELSEWHERE, RETIRED_ADDRESS }
