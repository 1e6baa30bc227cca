package com.solnevik.lovekeyboard.view.dkplayer

import android.content.Context
import android.view.animation.Animation
import android.widget.SeekBar
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.databinding.ImeDkplayerControllerBinding
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.visible
import xyz.doikki.videoplayer.controller.BaseVideoController
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.util.PlayerUtils

/**
 * 引导页视频控制器：点按显示/隐藏底栏，播放暂停、进度拖动、全屏；底栏隐藏时显示细进度条。
 */
class IMEVideoController(context: Context) : BaseVideoController(context) {
    private lateinit var binding: ImeDkplayerControllerBinding
    private var dragging = false

    override fun getLayoutId() = R.layout.ime_dkplayer_controller

    override fun initView() {
        super.initView()
        binding = ImeDkplayerControllerBinding.bind(getChildAt(0))
        setOnClickListener { mControlWrapper?.toggleShowState() }
        binding.ivPlay.setOnClickListener { togglePlay() }
        binding.fullscreen.setOnClickListener { toggleFullScreen() }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) binding.currTime.text = PlayerUtils.stringForTime(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                dragging = true
                stopProgress()
                stopFadeOut()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mControlWrapper.seekTo(seekBar.progress.toLong())
                dragging = false
                startProgress()
                startFadeOut()
            }
        })
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        if (isVisible) {
            binding.bottomContainer.visible()
            binding.bottomProgress.gone()
        } else {
            binding.bottomContainer.gone()
            binding.bottomProgress.visible()
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        binding.ivPlay.isSelected = mControlWrapper.isPlaying
        when (playState) {
            VideoView.STATE_PLAYING -> startProgress()
            VideoView.STATE_IDLE -> {
                binding.seekBar.progress = 0
                binding.bottomProgress.progress = 0
            }
            VideoView.STATE_PLAYBACK_COMPLETED -> binding.bottomProgress.progress = binding.bottomProgress.max
        }
    }

    override fun setProgress(duration: Int, position: Int) {
        if (dragging || duration <= 0) return
        binding.seekBar.max = duration
        binding.bottomProgress.max = duration
        binding.seekBar.progress = position
        binding.bottomProgress.progress = position
        binding.totalTime.text = PlayerUtils.stringForTime(duration)
        binding.currTime.text = PlayerUtils.stringForTime(position)
    }
}
