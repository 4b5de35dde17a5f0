/*
 * Wraps the player view so that player events reach one IVastViewCallback, each tagged with this
 * view's id so a host can tell several views apart. Per-view listeners keep a reference back to
 * this view and read vastViewCallback on every event. The stats and P2P-start listeners are shared
 * lazy singletons that never touch a view. init must run before playback: it sets the id and
 * callback, calls initPlayer, then registers every listener and the audio focus listener. play and
 * pause notify the callback before delegating to the player.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.content.Context
import android.util.AttributeSet
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.vast.VastView

@Tag("AudioVastView")
class AudioVastView : VastView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes)

    /**
     * Listeners read this on each event, so replacing it later redirects their events, and null
     * silences them.
     */
    var vastViewCallback: IVastViewCallback? = null;

    private var preparedListener = PreparedListener(this);

    private var completionListener = CompletionListener(this)

    private var seekCompleteListener = SeekCompleteListener(this)

    private var bufferingStatusListener = BufferingStatusListener(this)

    private var bufferingUpdateListener = BufferingUpdateListener(this)

    private var playSpeedStatsListener = PlaySpeedStatsListener(this)

    private var errorListener = ErrorListener(this)

    private var audioFocusChangeListener = AudioFocusListener(this)

    private var usedP2pListener = UsedP2pListener(this)

    /**
     * These instances are shared by every view because they only log or report and hold no view
     * reference.
     */
    private var p2pStartErrorListener = P2pStartErrorListener.instance

    private var outSyncStatsListener = OutSyncStatsListener.instance

    private var bdcacheStatusStatsListener = BdcacheStatsListener.instance

    private var decodeModeStateListener = DecodeModeStateListener(this)

    private var frameShowStatsListener = FrameShowStatsListener.instance

    private var videoStutterStatsListener = VideoStutterStatsListener.instance

    private var playErrorStatsListener = PlayErrorStatsListener.instance

    private var userNumberStatsListener = UserNumberStatsListener.instance

    private var hardDecodeErrorListener = HardDecodeErrorListener(this)

    companion object {

        const val TAG = "AudioVastView";

    }

    /**
     * The id and callback are set first because every forwarded event reads both from this view.
     */
    fun init(viewId : Int, vastViewCallback : IVastViewCallback?){

        setId(viewId);

        this.vastViewCallback = vastViewCallback;

        initPlayer()

        addListener(preparedListener)

        addListener(completionListener)

        addListener(seekCompleteListener)

        addListener(bufferingStatusListener)

        addListener(bufferingUpdateListener)

        addListener(playSpeedStatsListener)

        addListener(usedP2pListener)

        addListener(p2pStartErrorListener)

        addListener(bdcacheStatusStatsListener)

        addListener(errorListener)

        addListener(decodeModeStateListener)

        addListener(hardDecodeErrorListener)

        addListener(outSyncStatsListener)

        addListener(playErrorStatsListener)

        addListener(videoStutterStatsListener)

        addListener(frameShowStatsListener)

        addListener(userNumberStatsListener)

        // Unlike the others, a new TranscodingListener is created on each init call, and it only
        // logs.
        addListener(TranscodingListener())

        putAudioFocusListener()

    }

    /**
     * Turns on the four stats feeds whose listeners init registers; this is kept apart from init,
     * so a caller opts in.
     */
    fun setVideoVastViewSetting(){

        setPlayErrorEnable(true)

        setFrameShowStatsEnable(true)

        setVideoStutterStatsEnable(true)

        setOutSyncEnable(true)

    }

    /**
     * Notifies onVastViewStart before delegating, so the callback hears of the start whatever the
     * player returns; the player's result is passed back unchanged.
     */
    override fun play(): Int {

        vastViewCallback?.onVastViewStart(id)

        return super.play()
    }

    /**
     * Reports through onVastViewProgressUpdate before pausing, then returns the player's own
     * result.
     */
    override fun pause(): Int {

        vastViewCallback?.onVastViewProgressUpdate(id)

        return super.pause()
    }

    /**
     * Runs at the end of init and pairs with cleanAudioFocusListener, so a caller can detach and
     * reattach the same listener instance.
     */
    fun putAudioFocusListener(){

        setAudioFocusChangeListener(audioFocusChangeListener)
    }

    fun cleanAudioFocusListener(){

        removeAudioFocusChangeListener()
    }
}
