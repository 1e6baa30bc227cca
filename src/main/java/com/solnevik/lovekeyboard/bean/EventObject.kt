/*
 * Holds a mutable list of behavior strings as a data class.
 */
package com.solnevik.lovekeyboard.bean

data class EventObject(var behavior: List<String>)
