/*
 * Value record of three strings and one integer, compared field by field.
 */
package com.garnolin.button.beanb9b

data class AdBeanBtn(
    val btn_t: String,
    val btn_pro: Int,
    val btn_p: String,
    val btn_id: String,
)
