package io.dalbeno.android.wallet

// ---------- price-history chart data ----------

internal class ChartData(val labels: List<String>, val series: List<List<Float>>)
