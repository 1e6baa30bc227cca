/*
 * Shared constants: string keys compared with server configuration values, integer codes sent in
 * requests or read from responses, a collapsed panel height, discount countdown durations and a
 * default birthday string.
 */
package app.constants

/**
 * 全局常量。*Key 与服务端配置 (GlobalConfigAppThrough.signName、LoveFourStyle.key) 对应，服务端须用同样的值。
 */
object AppConstants {
    // 首页 banner / 发现页入口 (signName)
    const val dragonTalkKey = "dragon_talk"
    const val emotionalMentorImageKey = "emotional_mentor_image"
    const val classicCasesImageKey = "classic_cases_image"
    const val loveKeyboardImageKey = "love_keyboard_image"
    const val invitationScriptKey = "invitation_script"
    const val loveTeacherKey = "love_teacher"
    const val emotionalMentorDiscoverImageKey = "emotional_mentor_discover_image"
    const val copyWritingKey = "copy_writing"
    const val threeElementsLetterKey = "three_elements_letter"
    const val emotionalMentorKey = "emotional_mentor"

    // 恋爱四问风格 (LoveFourStyle.key，也是 signName)
    const val funOpenKey = "fun_open"
    const val sweetConfessionKey = "sweet_confession"
    const val invitationRoutineKey = "invitation_routine"
    const val loveTalkKey = "love_talk"

    // 关系/态度中“自定义”项的 RelationShipItem.type
    const val customItemType = 1

    // 文案类型 (getCopyWritCategory / getCopyWritQuestion / clickGenerate 的 type)：文案改写、三行情书
    const val copyWritingRewriteType = 1
    const val copyWritingLetterType = 2

    // 表情包 layoutFlag：竖向大图、横向小图
    const val emojiLayoutVertical = 1
    const val emojiLayoutHorizontal = 2

    // 会员商品 limitVipFlag：普通商品、限时折扣商品
    const val normalGoodsFlag = 0
    const val discountGoodsFlag = 1

    // 订单状态 (GetOrderDetailRsp.status)：待支付、已支付
    const val orderStatusPending = 0
    /**
     * defaultMode is declared as orderStatusPending, so both are 0 and change together.
     */
    const val defaultMode = orderStatusPending
    const val orderStatusPaid = 1
    /**
     * defaultCount likewise takes its value from orderStatusPaid, so both are 1.
     */
    const val defaultCount = orderStatusPaid

    // 键盘/表情面板收起时的高度 (px)
    const val collapsedPanelHeight = 0

    // 会员折扣倒计时总时长，剩余不足 countdownMillis 时重新计时 (ms)
    const val timeoutMillis = 24 * 60 * 60 * 1000L
    /**
     * 3,600,000 ms is one hour, so the full timeout is 24 countdown lengths.
     */
    const val countdownMillis = 60 * 60 * 1000L

    // 默认生日 (yyyy-MM-dd)
    const val defaultBirthday = "2000-01-01"
}
