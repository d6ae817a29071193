/*
 * Groups five separate mutable lists of AdBeanBtn entries, one per property.
 */
package com.garnolin.button.beanb9b

data class AdListBeanBtn(
    val btn_sp: ArrayList<AdBeanBtn>,
    val btn_m_n: ArrayList<AdBeanBtn>,
    val btn_r_n: ArrayList<AdBeanBtn>,
    val btn_m_i: ArrayList<AdBeanBtn>,
    val btn_ser_i: ArrayList<AdBeanBtn>,
)
