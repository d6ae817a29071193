/*
 * Wraps a single mutable list of strings in one value object.
 */
package com.garnolin.button.beanb9b

data class Fastb9bCity(
    val b9b_fc: ArrayList<String>
)
