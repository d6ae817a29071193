/*
 * Supplies the server list, preferring the one held in ConfigHolder and otherwise falling back to
 * a JSON list embedded here. Gson parses each embedded list only on first access, through lazy
 * values.
 */
package app.vpn

import app.remote.ConfigHolder
import com.garnolin.button.beanb9b.Fastb9bCity
import com.garnolin.button.beanb9b.SerBeanb9b
import com.garnolin.button.beanb9b.SerListBeanb9b
import com.google.gson.Gson
import java.util.ArrayList

val gson = Gson()

/**
 * Parses the embedded b9b_fc city names into a Fastb9bCity once, on first access.
 */
val fastCityLazy: Lazy<Fastb9bCity> = lazy {
    gson.fromJson(
        """
{
  "b9b_fc": [
            "Tokyo",
            "Montreal"
          ]        
}  
""",
        Fastb9bCity::class.java
    )
}

val serverListLazy: Lazy<SerListBeanb9b> = lazy {
    gson.fromJson(
        """
{
  "b9b_sers": [
    {
      "b9b_ip": "203.0.113.10",
      "b9b_pwd": "YOUR_SERVER_PASSWORD",
      "b9b_pt": 1664,
      "b9b_m": "chacha20-ietf-poly1305",
      "b9b_cou": "Canada",
      "b9b_ci": "Montreal"
    },
    {
      "b9b_ip": "203.0.113.20",
      "b9b_pwd": "YOUR_SERVER_PASSWORD",
      "b9b_pt": 1664,
      "b9b_m": "chacha20-ietf-poly1305",
      "b9b_cou": "Japan",
      "b9b_ci": "Tokyo"
    }
  ]
}
    """, SerListBeanb9b::class.java
    )
}

// Servers from the remote config, or the built-in list when none was loaded
fun getServers(): ArrayList<SerBeanb9b> {
    // A non-null remote list is returned as is, even when empty.
    with(ConfigHolder.serverList?.b9b_sers) {
        if (this != null) return this
    }
    // Every fallback call returns the same parsed ArrayList, so changes made to it persist.
    return serverListLazy.value.b9b_sers
}
