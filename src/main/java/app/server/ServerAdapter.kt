/*
 * Supplies rows for a RecyclerView server list. The list is filled once at construction: a fixed
 * "Fast Server" entry, then entries mapped from getServers(). The current selection is read from
 * getServerName(). Each bound row compares its name with selectedName to choose its background and
 * icon visibility.
 */
package app.server

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.remote.FormatUtils
import app.vpn.getServerName
import app.vpn.getServers
import com.garnolin.button.beanb9b.UiSerDatab9b
import com.botton.rapid.connection.tool.R
import databinding.ItemServerBinding

class ServerAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index 0 is always the "Fast Server" entry, which uses the same string for both fields.
     */
    val servers = arrayListOf<UiSerDatab9b>()
    /**
     * Matched against each row's name, so duplicate names would all appear selected.
     */
    var selectedName = ""
    var onServerSelected: (UiSerDatab9b) -> Unit = {}

    init {
        servers.add(UiSerDatab9b("Fast Server", "Fast Server"))
        servers.addAll(getServers().map { UiSerDatab9b(it.getName(), it.b9b_cou) })
        selectedName = getServerName()
    }

    inner class ServerViewHolder(val binding: ItemServerBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerViewHolder = ServerViewHolder(
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_server,
            parent,
            false
        )
    )

    override fun getItemCount(): Int {
        return servers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates ServerViewHolder.
        with(holder as ServerViewHolder) {
            val server = servers[position]
            binding.apply {
                // For example, if selectedName is "Fast Server", only row 0 gets item_bg and a
                // visible icon.
                val isSelected = server.name == selectedName
                itemLayout.setBackgroundResource(
                    if (isSelected) R.drawable.item_bg else R.drawable.ser_btn_bg
                )
                itemLayout.setOnClickListener(ServerItemClickListener(this@ServerAdapter, server))
                nameText.text = server.name
                flagImage.setImageResource(
                    FormatUtils.instance.getFlagResource(server.country)
                )
                // INVISIBLE keeps the icon's space, so row layout stays the same whether or not a
                // row is selected.
                selectedIcon.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
