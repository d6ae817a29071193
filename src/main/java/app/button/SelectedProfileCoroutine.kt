/*
 * Chooses a server and hands it to switchProfile. A named selection is matched by name, and
 * nothing switches if no name matches. "Fast Server" gathers the first server for each fast city,
 * or all servers if no city matches. Three or fewer candidates are picked from at random. More
 * candidates are pinged in parallel, sorted with DelayComparator, and the pick is random among the
 * first three.
 */
package app.button

import androidx.lifecycle.viewModelScope
import app.remote.ConfigHolder
import app.remote.PingCommand
import app.vpn.fastCityLazy
import app.vpn.getServers
import com.garnolin.button.beanb9b.SerBeanb9b
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ButtonViewModel.SelectedProfileCoroutine(nowMillis: Long) {
    val selectedName = this.serverName
    val fastServer = "Fast Server"

    if (selectedName != fastServer) {
        val servers = getServers()
        val serverIterator: Iterator<SerBeanb9b> = servers.iterator()
        while (serverIterator.hasNext()) {
            val server = serverIterator.next()
            if (server.getName() == selectedName) {
                this.switchProfile(server)
                return
            }
        }
        return
    }

    val candidates = ArrayList<SerBeanb9b>()
    // Remote config's fast city list wins, and the lazily built one is used only when fastCity is
    // null.
    val fastCities = ConfigHolder.fastCity?.b9b_fc ?: fastCityLazy.value.b9b_fc
    for (city in fastCities) {
        val servers = getServers()
        for (server in servers) {
            if (city == server.b9b_ci) {
                candidates.add(server)
                break
            }
        }
    }
    if (candidates.size == 0) {
        val servers = getServers()
        if (servers.size > 0) candidates.addAll(getServers())
    }

    // Pinging three or fewer servers could not narrow a random pick among three.
    if (candidates.size <= 3) {
        val picked = candidates.random(Random(System.currentTimeMillis()))
        this.switchProfile(picked)
        return
    }

    // Ping every candidate in parallel; finished ones are collected in pinged
    val pinged = CopyOnWriteArrayList<SerBeanb9b>()
    val pingJobs = ArrayList<Job>()
    for (index in 0 until candidates.size) {
        val job = viewModelScope.launch(Dispatchers.IO) {
            val ip = candidates[index].b9b_ip
            val pingResult = Ref.IntRef()
            pingResult.element = Int.MAX_VALUE
            val command = "/system/bin/ping -c 1 -w " + 1 + " " + ip
            val pingMillis = withContext(Dispatchers.IO) {
                PingCommand(command, pingResult)
            }
            val server = candidates[index]
            // Each finished ping stores its result in the server's delay before the server joins
            // pinged.
            server.delay = pingMillis
            pinged.add(server)
        }
        pingJobs.add(job)
    }

    // Wait until all pings are done, at most two seconds after nowMillis
    withContext(Dispatchers.Default) {
        // The deadline counts from nowMillis, so time spent before this call shortens the wait.
        while (pinged.size < candidates.size && System.currentTimeMillis() - nowMillis < 2000L) {
            delay(200L)
        }
    }
    // Pings still running after the deadline are cancelled, and their servers stay out of pinged.
    for (job in pingJobs) job.cancel()
    // If no ping finished in time, all candidates are sorted with whatever delay they already
    // hold.
    if (pinged.size == 0) pinged.addAll(candidates)

    Collections.sort(pinged, this.DelayComparator())
    // When fewer than three servers are in pinged, the pick draws from fewer, for example from
    // two.
    val fastest = pinged.take(3)
    val picked = fastest.random(Random(System.currentTimeMillis()))
    this.switchProfile(picked)
}
