/*
 * One server entry; getName() joins b9b_cou and b9b_ci, so "X" and "Y" give "X - Y".
 */
package com.garnolin.button.beanb9b

data class SerBeanb9b(
    val b9b_ip: String,
    val b9b_pwd: String,
    val b9b_pt: Int,
    val b9b_m: String,
    val b9b_cou: String,
    val b9b_ci: String,
) {
    /**
     * Starts at Integer.MAX_VALUE and is left out of equals, hashCode and copy.
     */
    var delay = Integer.MAX_VALUE

    fun getName(): String {
        return "$b9b_cou - $b9b_ci"
    }
}
