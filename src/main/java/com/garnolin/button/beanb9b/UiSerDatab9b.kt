/*
 * Pairs a name string with a country string, compared by value.
 */
package com.garnolin.button.beanb9b

data class UiSerDatab9b(
    val name: String,
    val country: String,
)
