package app.remote

import kotlin.jvm.internal.Ref

/**
 * Runs [command] (a ping) and returns the round-trip time ("time=12.3 ms") in whole ms, also stored
 * in [result]; Int.MAX_VALUE when the command fails or prints no time.
 */
fun PingCommand(command: String, result: Ref.IntRef): Int {
    try {
        val process = Runtime.getRuntime().exec(command)
        val output = process.inputStream.bufferedReader().use { it.readText() }
        process.waitFor()
        val time = Regex("time=([0-9.]+) ?ms").find(output) ?: return Int.MAX_VALUE
        result.element = time.groupValues[1].toDouble().toInt()
        return result.element
    } catch (e: Exception) {
        return Int.MAX_VALUE
    }
}
