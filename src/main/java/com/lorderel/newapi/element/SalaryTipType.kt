/*
 * Gives the numeric salary tip code 1 a named constant.
 */
package com.lorderel.newapi.element

/**
 * 職缺薪資提示類型，value 對應 JobDetailData.salaryTipType。
 */
enum class SalaryTipType(val value: Int) {
    NO_BASIC_SALARY_SELF_EMPLOYED(1)
}
