/*
 * Data holder for a random question: an optional id and its name text.
 */
package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

@Keep
data class RandomQuestionRsp(var id: Int?, var name: String)
