/*
 * Holds two string settings whose defaults are "1" and "50".
 */
package com.garnolin.button.beanb9b

import androidx.annotation.Keep

@Keep
data class ABCBean(
    val btn_pab_start: String = "1",
    val btn_pab_ratio: String = "50"
)
