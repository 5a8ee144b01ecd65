package io.dalbeno.android.wc

/** A scanned CLI link. The routing result drives which confirmation presents. */
object CliPairLink {
    enum class Kind { V2, V1, NONE }

    /**
     * If any of these names repeats, query() returns null and kind() returns NONE.
     */
    private val PROTOCOL_PARAMS = setOf("v", "sid", "bridge", "origin", "mode", "key", "code")
    private val KEY_SHAPE = Regex("^[A-Za-z0-9_-]{42,44}$")

    /** Classification of a raw `dalbeno://wc/<topic>?…` value. Ambiguous protocol
     *  authority (a repeated protocol param, including a repeated `v=`) is rejected. */
    fun kind(raw: String): Kind {
        val p = query(raw) ?: return Kind.NONE
        val topic = raw.substringAfter("dalbeno://wc/", "").substringBefore('?')
        // The "fr1" prefix check is on top of isFrtunTopic, which makes this stricter than
        // CliPairHandoff.
        if (p["mode"] != "cli" || !CliPairManager.isFrtunTopic(topic) || !topic.startsWith("fr1"))
            return Kind.NONE
        val v = p["v"].orEmpty()
        val key = p["key"].orEmpty()
        val sid = p["sid"].orEmpty()
        return if (v == "2") {
            if (key.isEmpty() && sid.isNotEmpty()) Kind.V2 else Kind.NONE
        } else {
            // An absent v is treated as v1.
            if (v == "" || v == "1")
                if (sid.isEmpty() && KEY_SHAPE.matches(key)) Kind.V1 else Kind.NONE
            else Kind.NONE
        }
    }

    fun showsLegacyLabel(raw: String): Boolean = kind(raw) == Kind.V1
    /**
     * Both V1 and V2 links need the pin typed in.
     */
    fun needsTypedPin(raw: String): Boolean = kind(raw) != Kind.NONE

    private fun query(raw: String): Map<String, String>? {
        val pairs = raw.substringAfter('?', "").substringBefore('#')
            .split('&').filter { it.isNotEmpty() }.map { it.substringBefore('=') to it.substringAfter('=', "") }
        if (PROTOCOL_PARAMS.any { k -> pairs.count { it.first == k } > 1 }) return null
        // Repeated non-protocol params keep their last value.
        return pairs.toMap()
    }

    /** Always empty: the pin is never taken from the link. */
    fun initialPin(raw: String): String = ""
}
