/*
 * Groups the configuration lists: two of GlobalConfigAppThrough entries, four of
 * GlobalConfigKeyboardWord entries and two of HotKeyInfos entries.
 */
package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

@Keep data class GlobalConfig(
    var appThroughInfos: List<GlobalConfigAppThrough>,
    var bannerThroughInfos: List<GlobalConfigAppThrough>,
    var keyboardWordInfos: List<GlobalConfigKeyboardWord>,
    var keyboardWordInfosGirl: List<GlobalConfigKeyboardWord>,
    var dragonTalkBoy: List<GlobalConfigKeyboardWord>,
    var dragonTalkGirl: List<GlobalConfigKeyboardWord>,
    var hotKeyInfos: List<HotKeyInfos>,
    var recommend: List<HotKeyInfos>
)
