package core

import kotlin.reflect.KClass

/** Holds the activity that the VPN service's notification opens. */
class ServiceHelper(activity: KClass<*>) {
    val activityClass: Class<*> = activity.java
}
