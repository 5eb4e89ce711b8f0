/*
 * Holds a set of job search conditions as mutable properties and reports each change through one
 * optional callback. Every property setter compares the new value with the stored one by equality,
 * stores it only when they differ, and then calls onValueUpdated with a hand-written string equal
 * to that property's name. Assigning an equal value, including the same text in a different String
 * object, stores nothing and calls nothing. An observer must be attached through onValueUpdated
 * before changes are made, because the setters do not replay earlier values.
 */
package com.lorderel.api.data.JobData

import java.io.Serializable

class JobConditionsData : ExtensionData(), Serializable {
    /**
     * Marked transient so Java serialization skips the callback; after deserialization it is null
     * until a caller sets it again, and until then the setters change values without notifying
     * anyone.
     */
    @Transient
    var onValueUpdated : ((String) -> Unit)? = null
    /**
     * Int properties start at 0, so assigning 0 to a fresh instance does not fire the callback;
     * assigning 3 stores 3 and fires once with jobType.
     */
    var jobType : Int = 0
    set(value) {
        if (field != value){
            field = value
            // The string passed here must be kept in step with the property name by hand; renaming
            // the property without updating it would send listeners the old key.
            onValueUpdated?.invoke("jobType")
        }
    }
    /**
     * Nullable String properties start as null; going from null to a value, or from a value back
     * to null, counts as a change and fires the callback.
     */
    var jobTypeN: String? = null
        set(value){
            if (field != value){
                field = value
                onValueUpdated?.invoke("jobTypeN")
            }
        }
    /**
     * For example, setting city to some text while it is null fires city once, and setting the
     * same text again fires nothing.
     */
    var city : String? = null
        set(value){
            if (field != value){
                field = value
                onValueUpdated?.invoke("city")
            }
        }
    var cityN: String? = null
        set(value) {
            if (field != value) {
                field = value
                onValueUpdated?.invoke("cityN")
            }
        }
    var role : Int = 0
        set(value){
            if (field != value){
                field = value
                onValueUpdated?.invoke("role")
            }
        }
    var roleN : String? = null
        set(value){
            if (field != value ){
                field = value
                onValueUpdated?.invoke("roleN")
            }
        }
    var rName : String? = null
        set(value){
            if (field != value ){
                field = value
                onValueUpdated?.invoke("rName")
            }
        }
    var trade : String? = null
        set(value){
            if (field != value ){
                field = value
                onValueUpdated?.invoke("trade")
            }
        }
    var tradeN : String? = null
        set(value){
            if (field != value ){
                field = value
                onValueUpdated?.invoke("tradeN")
            }
        }
    var position0 : String? = null
        set(value){
            if (field != value ){
                field = value
                onValueUpdated?.invoke("position0")
            }
        }
    var dutyN : String? = null
        set(value){
            if (field != value ){
                field = value
                onValueUpdated?.invoke("dutyN")
            }
        }
    var duty : String? = null
        set(value){
            if (field != value ){
                field = value
                onValueUpdated?.invoke("duty")
            }
        }
    var dispatch : Int = 0
        set(value ){
            if (field != value){
                field = value
                onValueUpdated?.invoke("dispatch")
            }
        }
    var dispatchN : String? = null
        set(value ){
            if (field != value){
                field = value
                onValueUpdated?.invoke("dispatchN")
            }
        }
    var salaryType : Int = 0
        set(value){
            if (field != value){
                field = value
                onValueUpdated?.invoke("salaryType")
            }
        }
    var salaryTypeN : String? = null
        set(value){
            if (field != value){
                field = value
                onValueUpdated?.invoke("salaryTypeN")
            }
        }
    /**
     * salary0 and salary1 are stored independently; the setters do not compare them with each
     * other or enforce any order between them.
     */
    var salary0 : Int = 0
        set(value){
            if (field != value){
                field = value
                onValueUpdated?.invoke("salary0")
            }
        }
    var salary1 : Int = 0
        set(value){
            if (field != value){
                field = value
                onValueUpdated?.invoke("salary1")
            }
        }
    var mnd : String? = null
        set(value){
            if (field != value){
                field = value
                onValueUpdated?.invoke("mnd")
            }
        }
    var hireToOnboard : Int = 0
        set(value){
            if (field != value){
                field = value
                onValueUpdated?.invoke("hireToOnboard")
            }
        }
    var mndN : String? = null
        set(value){
            if (field != value){
                field = value
                onValueUpdated?.invoke("mndN")
            }
        }
    var vacation: String? = null
        set(value) {
            if (field != value) {
                field = value
                onValueUpdated?.invoke("vacation")
            }
        }

    var vacationN: String? = null
        set(value) {
            if (field != value) {
                field = value
                onValueUpdated?.invoke("vacationN")
            }
        }

    var worktime: String? = null
        set(value) {
            if (field != value) {
                field = value
                onValueUpdated?.invoke("worktime")
            }
        }

    var worktimeN: String? = null
        set(value) {
            if (field != value) {
                field = value
                onValueUpdated?.invoke("worktimeN")
            }
        }
    var expire : String? = null
        set(value){
            if (field != value){
                field = value
                onValueUpdated?.invoke("expire")
            }
        }
    /**
     * The key keeps the underscore exactly as in the property name, so a listener matching on
     * position0_des must use that exact string.
     */
    var position0_des : String? = null
        set(value){
            if (field != value){
                field = value
                onValueUpdated?.invoke("position0_des")
            }
        }
}
