/*
 * Wraps one mutable list of SerBeanb9b entries in a single object.
 */
package com.garnolin.button.beanb9b

data class SerListBeanb9b(
    val b9b_sers: ArrayList<SerBeanb9b>
)
