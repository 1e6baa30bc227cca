/*
 * Runs the input method service under Robolectric against an in-memory input connection. The tests
 * check what the reply and invite tabs commit, what the clear, delete, send and switch keys do,
 * and how login and free-use quotas gate the keys. setUp resets the shared TestEnv state and saves
 * the config. Each test then calls start(), which creates, binds and starts input in the system's
 * order, so the input view exists before key() looks up a key. Committed text is read back from
 * the Editor's editable, and started activities are read from TestEnv.next().
 */
package com.solnevik.lovekeyboard.ime

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.inputmethodservice.InputMethodService
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.page.MainActivity
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.store.ime.IMEHelperAct
import com.solnevik.lovekeyboard.store.ime.LoveMeetIME
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KeyboardTest {
    /** The editor of the app being typed into: keeps the text, records key events and editor actions. */
    class Editor : BaseInputConnection(View(TestEnv.app), true) {
        /**
         * Each key event is stored as "action:keyCode", so one delete tap appears as a down entry
         * 0 followed by an up entry 1. Editor actions are stored as "action:" plus the action id,
         * which lets a single list show the order of both.
         */
        val keys = mutableListOf<String>()
        override fun sendKeyEvent(event: KeyEvent) = keys.add("${event.action}:${event.keyCode}")
        override fun performEditorAction(editorAction: Int) = keys.add("action:$editorAction")
        val text get() = editable.toString()
    }

    /**
     * JUnit builds a new test instance for every test method, so each test starts with an empty
     * keys list and empty text.
     */
    private val ic = Editor()
    private lateinit var ime: LoveMeetIME

    @Before fun setUp() { TestEnv.reset(); TestEnv.saveConfig() }

    /** Starts the keyboard as the system does for an editor: create, bind and start input, create and start the input view. */
    private fun start() {
        // IME_ACTION_SEND is the action the send key must report in keysClearDeleteSendAndSwitch.
        // The package name is the WeChat package, which is the target app the keyboard sees.
        val info = EditorInfo().apply { imeOptions = EditorInfo.IME_ACTION_SEND; packageName = "com.tencent.mm" }
        ime = Robolectric.buildService(LoveMeetIME::class.java).create().get()
        (ime.onCreateInputMethodInterface() as InputMethodService.InputMethodImpl).run { bindInput(InputBinding(ic, null, 0, 0)); startInput(ic, info) }
        ime.onCreateInputView().run {
            // The view is measured at exactly 1080 wide and at most 1600 high, then laid out at
            // its measured size. This gives its lists real bounds, so their item views exist when
            // key() and TestEnv.item look them up.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
            layout(0, 0, measuredWidth, measuredHeight)
        }
        // onStartInputView comes last, after the input view has been created and laid out, with
        // restarting set to false.
        ime.onStartInputView(info, false)
    }
    @After fun tearDown() = TestEnv.close()

    /**
     * The pager's first child is its inner RecyclerView, and adapter position 0 is the current
     * page. That page's own recycler holds the keys, and i indexes into it. So key(1) is the
     * second key, and its tone is getSelectedReplays()[1].
     */
    private fun key(i: Int, pager: ViewPager2 = ime.mInputBinding.vpReply): View {
        TestEnv.item(pager.getChildAt(0) as RecyclerView, 0)
        return TestEnv.item((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.recycler), i)
    }
    private fun paste(text: String) {
        // The keyboard's paste key reads the primary clip, so the text is placed there before
        // keyPaste is tapped.
        TestEnv.app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", text))
        TestEnv.pause(); TestEnv.tap(ime.mInputBinding.keyPaste)
    }
    private fun typed() = TestEnv.typed { ic.text }
    /**
     * An activity started from the service's non-activity context must carry
     * FLAG_ACTIVITY_NEW_TASK. The check runs on every intent these tests pull.
     */
    private fun started(): Intent = TestEnv.next()!!.also { assertTrue(it.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0) }

    @Test fun replyTabPastesMessageAndCommitsReplyInTappedTone() {
        TestEnv.login(); start()
        assertEquals(View.VISIBLE, ime.mInputBinding.llReplyBar.visibility)
        // No message has been pasted yet, so the tap only toasts. The free-use count at the end of
        // the test shows that this tap was still charged.
        TestEnv.tap(key(1))
        assertEquals("请先粘贴Ta说的话", TestEnv.toast())
        paste("在干嘛")
        assertEquals("在干嘛", ime.mInputBinding.keyPasteContentText.text.toString())
        TestEnv.tap(key(1))
        val reply = typed()
        // The reply must contain both the pasted message and the title of tone 1, the tone of the
        // tapped key.
        assertTrue(reply, reply.contains("在干嘛") && reply.contains(AppPrefs.getSelectedReplays()!![1].title!!))
        assertEquals(1, TestEnv.hits("keyBoardApi/getReply"))
        assertEquals(3, TestEnv.freeUses("replyNum"))   // the quota is checked first: the tap without a message spent one too
        // another field takes the input while a reply is typed: the rest of it goes nowhere
        val other = Editor()
        // performClick starts a second reply without waiting for it to finish. The until call only
        // waits until the text has grown past the first reply, so typing is still in progress when
        // input moves to another field.
        key(1).performClick()
        assertTrue(TestEnv.until { ic.text.length > reply.length })
        (ime.onCreateInputMethodInterface() as InputMethodService.InputMethodImpl).startInput(other, EditorInfo())
        TestEnv.settle()
        assertEquals("", other.text)
    }

    @Test fun inviteTabCommitsOpeningLineOfStyleAndSubStyle() {
        TestEnv.login(); start()
        TestEnv.tap(ime.mInputBinding.keyInvite)
        assertEquals(View.VISIBLE, ime.mInputBinding.llInviteBar.visibility)
        // After the invite tab is opened, the stored keyboard type no longer reads as reply.
        assertFalse(AppPrefs.isImeCurrentTypeReply())
        val style = AppPrefs.getLoveFourStyles()!![2]
        // Style 2 is picked in the style list, then key 1 of the invite pager. The expected prefix
        // is built from style 2's title and the name of its sub-style 1.
        TestEnv.tap(TestEnv.item(ime.mInputBinding.recyclerInvite, 2))
        TestEnv.tap(key(1, ime.mInputBinding.vpInvite))
        val line = typed()
        assertTrue(line, line.startsWith("【${style.title}·${style.getStyleList()!![1].name}】"))
        assertEquals(4, TestEnv.freeUses("inviteNum"))
    }

    @Test fun keysClearDeleteSendAndSwitch() {
        start()
        ic.commitText("你好", 1)
        TestEnv.tap(ime.mInputBinding.keyClear)
        assertEquals("", ic.text)
        // The text is already empty here, yet the delete key still sends a full down/up pair
        // before the send key's editor action.
        TestEnv.tap(ime.mInputBinding.keyDel)
        TestEnv.tap(ime.mInputBinding.keySend)
        assertEquals(listOf("0:${KeyEvent.KEYCODE_DEL}", "1:${KeyEvent.KEYCODE_DEL}", "action:${EditorInfo.IME_ACTION_SEND}"), ic.keys)
        TestEnv.tap(ime.mInputBinding.keySwitch)
        val helper = started()
        assertEquals(IMEHelperAct::class.java.name, helper.component!!.className)
        val act = TestEnv.open(IMEHelperAct::class.java, helper)
        // Robolectric's main looper is advanced by 200 ms so the helper's delayed work runs. The
        // helper must still be open afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))   // it asks for the keyboard picker
        assertFalse(act.isFinishing)
    }

    @Test fun expiredLoginOpensLoginFromKeyboardAndKeysWorkAgain() {
        // The stored user keeps its fields but carries the unique code "expired". The next request
        // is rejected, and the until call waits for the stored code to be cleared.
        UserHelper.putUser(TestEnv.login().copy(uniqueCode = "expired")); start()
        paste("在吗")
        TestEnv.tap(key(0))
        assertTrue(TestEnv.until { UserHelper.getUniqueCode() == null })
        assertEquals("LoginActivity", started().component!!.shortClassName.substringAfterLast('.'))
        TestEnv.login()
        // After logging in again, the message pasted before is still held, so a tap without a new
        // paste types a reply to it.
        TestEnv.pause(); TestEnv.tap(key(0))
        assertTrue(typed().contains("在吗"))
    }

    @Test fun loginAndFreeUsesGateTheKeys() {
        start()
        paste("在吗")
        TestEnv.tap(key(0))
        // Nobody is logged in, so the first gate opens the login screen instead of asking for a
        // reply.
        assertEquals("LoginActivity", started().component!!.shortClassName.substringAfterLast('.'))
        TestEnv.login()
        TestEnv.spend { it.replyNum = 0 }
        TestEnv.pause(); TestEnv.tap(key(0))
        // Once logged in with zero reply uses left, the tap opens the splash screen. After the
        // home screen has been opened and drained, the same tap opens the VIP purchase screen
        // instead. Neither attempt reaches getReply.
        assertEquals("SplashActivity", started().component!!.shortClassName.substringAfterLast('.'))
        TestEnv.open(MainActivity::class.java); TestEnv.drain()
        TestEnv.pause(); TestEnv.tap(key(0))
        assertEquals("BuyVipActivity", started().component!!.shortClassName.substringAfterLast('.'))
        assertEquals(0, TestEnv.hits("keyBoardApi/getReply"))
        // After VIP is granted, the quota no longer blocks the key, and the reply is typed.
        TestEnv.makeVip()
        TestEnv.pause(); TestEnv.tap(key(0))
        assertTrue(typed().contains("在吗"))
        assertTrue(UserHelper.isVip())
    }
}
