/*
 * Groups three lists of RelationShipItem options: relationship, attitude and topic type.
 */
package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

@Keep
data class RelationShip(
    var relationList: List<RelationShipItem>, //恋爱关系
    var attitudeList: List<RelationShipItem>, //恋爱态度
    var styleList: List<RelationShipItem> //话题类型
)
