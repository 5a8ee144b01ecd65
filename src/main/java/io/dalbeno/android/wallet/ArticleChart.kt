/*
 * Loads the data for one chart spec off the main thread, then draws it as a loading or error
 * placeholder, a donut, or a Cartesian chart, with an optional legend underneath. The loader takes
 * the text inline or over HTTP and picks CSV or JSON. It parses the text into rows of string maps,
 * then projects them into ChartData: one x label per row and one float list per spec series. Every
 * chart, slice and legend dot takes its color from ChartPalette by series or slice index modulo
 * its size, so a legend entry matches what it describes.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.patrykandpatrick.vico.compose.axis.horizontal.rememberBottomAxis
import com.patrykandpatrick.vico.compose.axis.vertical.rememberEndAxis
import com.patrykandpatrick.vico.compose.axis.vertical.rememberStartAxis
import com.patrykandpatrick.vico.compose.chart.Chart
import com.patrykandpatrick.vico.compose.chart.column.columnChart
import com.patrykandpatrick.vico.compose.chart.line.lineChart
import com.patrykandpatrick.vico.compose.component.lineComponent
import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter
import com.patrykandpatrick.vico.core.chart.column.ColumnChart
import com.patrykandpatrick.vico.core.entry.entryModelOf
import com.patrykandpatrick.vico.core.entry.entryOf
import com.patrykandpatrick.vico.compose.chart.line.lineSpec

import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.diesel
import io.dalbeno.android.ui.emerald
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.dalbenoMono
import io.dalbeno.android.ui.dalbenoSans
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray

import uniffi.dalbeno_wallet_ffi.ChartSpec
import uniffi.dalbeno_wallet_ffi.ChartType

/**
 * Renders a [ChartSpec]: loads the rows from `inlineRows` or the declared
 * `dataUrl` (CSV/JSON) and draws them with Vico. LINE / BAR / STACKED_AREA
 * get Cartesian charts, PIE gets a donut. A missing or broken data source
 * renders a quiet placeholder.
 */

private val ChartPalette = listOf(frost, fire, emerald, amber, diesel, danger)

@Composable
fun ArticleChart(spec: ChartSpec) {
    // Keyed on spec, so a new spec restarts the load. The value stays null while loading, and
    // runCatching turns any thrown error (no source, HTTP status, parse error) into a failure.
    val state by produceState<Result<ChartData>?>(null, spec) {
        value = runCatching { loadChartData(spec) }
    }
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        spec.title?.takeIf { it.isNotBlank() }?.let {
            Text(
                it, color = textPrimary, fontSize = 15.sp,
                fontFamily = dalbenoSans,
                modifier = Modifier.padding(bottom = 8.dp),
            )
        }
        val data = state
        when {
            data == null -> ChartPlaceholder(loading = true)
            data.isFailure -> ChartPlaceholder(loading = false)
            // Series are empty when the spec lists none or when no data rows were parsed; each
            // series otherwise has one value per row.
            data.getOrThrow().series.isEmpty() ||
                data.getOrThrow().series.all { it.isEmpty() } ->
                ChartPlaceholder(loading = false)
            else -> {
                val cd = data.getOrThrow()
                if (spec.chartType == ChartType.PIE) PieChart(spec, cd)
                else CartesianChart(spec, cd)
                if (spec.legend) ChartLegend(spec, cd)
            }
        }
    }
}

@Composable
private fun CartesianChart(spec: ChartSpec, cd: ChartData) {
    // Each series is indexed by row, so every series shares x positions 0 to n-1 and lines up with
    // labels.
    val model = entryModelOf(*cd.series.map { ys ->
        ys.mapIndexed { i, y -> entryOf(i, y) }
    }.toTypedArray())
    val labels = cd.labels
    // With 20 labels the stride is 3, so indices 0, 3, …, 18 are labelled (7 labels); with fewer
    // than 12 labels the stride is 1 and every label shows.
    val stride = (labels.size / 6).coerceAtLeast(1)
    val axisFormatter = AxisValueFormatter<AxisPosition.Horizontal.Bottom> { value, _ ->
        val i = value.toInt()
        // The bounds check returns an empty label for any axis value outside the label list.
        if (i % stride == 0 && i >= 0 && i < labels.size) labels[i] else ""
    }
    // STACKED_AREA is drawn as stacked columns, and every type other than BAR and STACKED_AREA
    // falls through to a line chart.
    val chart = when (spec.chartType) {
        ChartType.BAR -> columnChart(
            cd.series.indices.map { idx ->
                lineComponent(
                    color = ChartPalette[idx % ChartPalette.size],
                    thickness = 6.dp,
                )
            },
            mergeMode = ColumnChart.MergeMode.Grouped,
        )
        ChartType.STACKED_AREA -> columnChart(
            cd.series.indices.map { idx ->
                lineComponent(
                    color = ChartPalette[idx % ChartPalette.size],
                    thickness = 10.dp,
                )
            },
            mergeMode = ColumnChart.MergeMode.Stack,
        )
        else -> lineChart(
            cd.series.indices.map { idx ->
                lineSpec(lineColor = ChartPalette[idx % ChartPalette.size])
            },
        )
    }
    Chart(
        chart = chart,
        model = model,
        startAxis = rememberStartAxis(),
        endAxis = if (spec.chartType == ChartType.DUAL_LINE) rememberEndAxis() else null,
        bottomAxis = rememberBottomAxis(valueFormatter = axisFormatter),
        modifier = Modifier.fillMaxWidth().height(220.dp),
    )
}

@Composable
private fun PieChart(spec: ChartSpec, cd: ChartData) {
    // With several series each slice is the last point of a series, labelled
    // by the spec series; a single series is plotted point by point,
    // labelled by the x values.
    val values: List<Float>
    val labels: List<String>
    // cd.series is built by mapping spec.series, so the two lists have the same size and each
    // slice gets its own series label.
    if (cd.series.size > 1) {
        values = cd.series.map { it.lastOrNull() ?: 0f }
        labels = spec.series.map { it.label }
    } else {
        values = cd.series.firstOrNull() ?: emptyList()
        labels = cd.labels
    }
    // Falling back to 1 avoids dividing by zero: if every value is 0, each sweep is 0, nothing is
    // drawn and each row reads 0.0%.
    val total = values.sum().let { if (it > 0) it else 1f }
    Box(
        Modifier.fillMaxWidth().padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Canvas(modifier = Modifier.size(180.dp)) {
            // The ring is 28% of the shorter side thick. Shrinking the diameter by one stroke
            // keeps the outer edge inside the canvas: on a 180-unit side the stroke is 50.4, the
            // diameter 129.6, and the outer edge 129.6 + 50.4 = 180.
            val stroke = 0.28f * kotlin.math.min(size.width, size.height)
            // -90 degrees starts the first slice at twelve o'clock, and later slices follow
            // clockwise.
            var start = -90f
            val diameter = kotlin.math.min(size.width, size.height) - stroke
            val topLeft = Offset(
                (size.width - diameter) / 2f,
                (size.height - diameter) / 2f,
            )
            values.forEachIndexed { idx, v ->
                val sweep = v / total * 360f
                drawArc(
                    color = ChartPalette[idx % ChartPalette.size],
                    startAngle = start,
                    sweepAngle = sweep,
                    useCenter = false,
                    topLeft = topLeft,
                    size = Size(diameter, diameter),
                    style = Stroke(width = stroke),
                )
                start += sweep
            }
        }
    }
    // ChartLegend draws nothing for a single-series pie, so list each
    // slice as "label — percent" here.
    if (cd.series.size <= 1) {
        Column(Modifier.fillMaxWidth()) {
            values.indices.forEach { idx ->
                val name = labels.getOrElse(idx) { "#$idx" }
                val value = values[idx]
                LegendRow(
                    ChartPalette[idx % ChartPalette.size],
                    "$name — ${pct(value, total)}",
                )
            }
        }
    }
}

@Composable
private fun ChartLegend(spec: ChartSpec, cd: ChartData) {
    // A single-series pie lists its own slices in PieChart, so the legend stays empty here to
    // avoid a second list.
    if (spec.chartType == ChartType.PIE && cd.series.size <= 1) return
    FlowRow(
        Modifier.fillMaxWidth().padding(top = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        spec.series.forEachIndexed { idx, s ->
            LegendRow(ChartPalette[idx % ChartPalette.size], s.label)
        }
    }
}

@Composable
private fun LegendRow(color: Color, label: String) {
    Row(Modifier.padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier.size(9.dp).clip(CircleShape).background(color),
        )
        Spacer(Modifier.width(6.dp))
        Text(
            label, color = textMuted, fontSize = 12.sp,
            fontFamily = dalbenoSans,
        )
    }
}

@Composable
private fun ChartPlaceholder(loading: Boolean) {
    Box(
        Modifier.fillMaxWidth().height(200.dp)
            .clip(RoundedCornerShape(10.dp)).background(glass),
        contentAlignment = Alignment.Center,
    ) {
        if (loading) CircularProgressIndicator(
            Modifier.size(24.dp), color = frost, strokeWidth = 2.dp,
        ) else Text(
            "Chart unavailable", color = textFaded, fontSize = 12.sp,
            fontFamily = dalbenoMono,
        )
    }
}

/**
 * The output uses the default locale's decimal separator; a value of 1 out of 4 gives "25.0%".
 */
private fun pct(v: Float, total: Float): String = "%.1f%%".format(v * 100f / total)

// --- Data fetch and CSV/JSON readers ----------------------------------------

private suspend fun loadChartData(spec: ChartSpec): ChartData =
    withContext(Dispatchers.IO) {
        // Inline rows win over dataUrl. With neither, the error becomes a failed Result, and the
        // caller shows the placeholder.
        val text = spec.inlineRows
            ?: spec.dataUrl?.let { fetch(it) }
            ?: error("chart: no dataUrl / inlineRows")
        // An explicit dataFormat is used lowercased. Without one, JSON is chosen only for fetched
        // data whose URL ends in ".json" in any case. Any other result, including an unrecognised
        // explicit format, goes to the CSV reader.
        val format = spec.dataFormat?.lowercase()
            ?: (if (spec.inlineRows == null &&
                spec.dataUrl?.substringAfterLast('.', "")?.lowercase() == "json")
                "json" else "csv")
        val rows = when (format) {
            "json" -> parseJsonRows(text)
            else ->
                parseCsvRows(text)
        }
        val xField = spec.xField
        // With no xField, or a row lacking that key, the label is an empty string.
        val labels = rows.map { xField?.let { f -> it[f] } ?: "" }
        // Missing or non-numeric cells become 0, so every series has exactly one value per row and
        // matches the labels in length.
        val series = spec.series.map { s ->
            rows.map { it[s.field]?.toFloatOrNull() ?: 0f }
        }
        ChartData(labels, series)
    }

private fun fetch(url: String): String {
    val conn = (URL(url).openConnection() as HttpURLConnection).apply {
        // Both connecting and reading give up after 12 seconds.
        connectTimeout = 12_000; readTimeout = 12_000
    }
    try {
        // Reading responseCode sends the request; any status other than 200 throws, redirects and
        // other 2xx codes included.
        if (conn.responseCode != 200) error("http ${conn.responseCode}")
        return conn.inputStream.bufferedReader().use { it.readText() }
    } finally {
        // Runs on success and on error alike, so the connection is released on every path.
        conn.disconnect()
    }
}

// First line holds the headers; cells are split on commas, without quoting.
private fun parseCsvRows(text: String): List<Map<String, String>> {
    // Outer whitespace and blank lines are dropped. Text holding only a header line yields no
    // rows.
    val lines = text.trim().lineSequence().filter { it.isNotBlank() }.toList()
    if (lines.isEmpty()) return emptyList()
    val headers = lines.first().split(',').map { it.trim() }
    return lines.drop(1).map { line ->
        val cells = line.split(',')
        // Short rows are padded with empty strings, and cells beyond the header count are dropped.
        // With duplicate headers, toMap keeps the later column's value.
        headers.mapIndexed { i, h -> h to (cells.getOrNull(i)?.trim() ?: "") }.toMap()
    }
}

private fun parseJsonRows(text: String): List<Map<String, String>> {
    // The top level must be a JSON array. A non-array, or an element that is not an object,
    // throws, and the load ends as a failure.
    val arr = JSONArray(text)
    return (0 until arr.length()).map { i ->
        val obj = arr.getJSONObject(i)
        // Every value is turned into a string: numbers keep their text form for the later float
        // parse, and a JSON null becomes "null", which then counts as 0.
        obj.keys().asSequence().associateWith { obj.get(it).toString() }
    }
}
