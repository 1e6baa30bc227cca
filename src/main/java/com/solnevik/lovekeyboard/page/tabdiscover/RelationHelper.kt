package com.solnevik.lovekeyboard.page.tabdiscover

import androidx.annotation.Keep
import com.solnevik.lovekeyboard.bean.RelationShip
import com.solnevik.lovekeyboard.bean.RelationShipItem
import com.solnevik.lovekeyboard.ext.AppPrefs
import app.constants.AppConstants

@Keep
object RelationHelper {
    /**
     * These defaults are used only when AppPrefs has no saved relation. The last entry of the
     * relation and attitude lists also carries AppConstants.customItemType, unlike the others.
     */
    private var relationList = listOf(
        RelationShipItem("刚认识🙍"),
        RelationShipItem("追求中💘"),
        RelationShipItem("刚在一起🥰"),
        RelationShipItem("自定义关系", AppConstants.customItemType),
    )

    private var attitudeList = listOf(
        RelationShipItem("冷淡🧊"),
        RelationShipItem("不冷不热\uD83E\uDE75"),
        RelationShipItem("热情\u2764\uFE0F\u200D🔥"),
        RelationShipItem("自定义态度", AppConstants.customItemType),
    )

    private var styleList = listOf(
        RelationShipItem("幽默😂"),
        RelationShipItem("高情商💬"),
        RelationShipItem("文艺📖")
    )

    fun getRelationToSelect(): RelationShip {
        // A saved relation always wins. Otherwise the same default list instances are handed out
        // on every call.
        return AppPrefs.getRelation() ?: RelationShip(
            relationList = relationList,
            attitudeList = attitudeList,
            styleList = styleList
        )
    }
}
