/*
 * Holds a JSON object, payload, shared object reference and index for Listener.
 */
package app.ads2

import kotlin.jvm.internal.Ref
import org.json.JSONObject
import support.Listener

class JsonPayloadCallback(
    val json: JSONObject,
    val payload: Any?,
    val ref: Ref.ObjectRef<*>,
    val index: Int
) : Listener {

}
