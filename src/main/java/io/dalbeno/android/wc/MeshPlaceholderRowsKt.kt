@file:JvmName("MeshPlaceholderRowsKt")

package io.dalbeno.android.wc

/**
 * The stored mesh-topic rows that are dead: mesh topics that are neither in
 * [live] nor have a registration in progress ([inProgress]).
 *
 * [isMesh] is injectable; the default matches the "mesh:" topic prefix.
 */
fun deadMeshRows(
    stored: List<String>,
    live: Set<String>,
    inProgress: Set<String>,
    isMesh: (String) -> Boolean = { it.startsWith("mesh:") },
): List<String> = stored.filter { topic ->
    isMesh(topic) && topic !in live && topic !in inProgress
}
