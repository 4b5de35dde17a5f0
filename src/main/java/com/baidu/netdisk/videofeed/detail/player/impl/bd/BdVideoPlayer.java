/*
 * Adapts an HKBDVideoPlayer to the AbstractPlayer contract. Player commands are passed straight to
 * the wrapped player, and the player's callbacks come back here to be logged and relayed to the
 * inherited eventListener. initPlayer must run before any other call: it creates the player, hooks
 * up the buffering listener and registers this object as the player callback. Most command and
 * query methods dereference player without a null check. The class keeps a little state between
 * calls: the last buffering percentage, the start time of the elapsed-time clock and the first
 * texture layout size it sees.
 */
package com.baidu.netdisk.videofeed.detail.player.impl.bd;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.ViewGroup;

import com.baidu.cyberplayer.sdk.CyberVideoView;
import com.baidu.netdisk.videofeed.detail.player.AbstractPlayer;
import com.baidu.netdisk.videofeed.detail.player.controller.IPlayerLogCallback;
import com.baidu.netdisk.videofeed.detail.player.model.VideoInfo;
import com.baidu.netdisk.videofeed.detail.player.model.VideoSession;
import com.baidu.netdisk.videofeed.detail.player.util.PlayerLog;
import com.baidu.searchbox.player.callback.IVideoPlayerCallback;
import com.baidu.searchbox.player.layer.__;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BdVideoPlayer extends AbstractPlayer implements IPlayerLogCallback, IVideoPlayerCallback {
        public static final String TAG = "bd_media";
        /**
         * Null until initPlayer runs. release() leaves the reference in place, so later calls
         * still reach the released instance until initPlayer replaces it.
         */
        public HKBDVideoPlayer player;
        /**
         * Filled once by cacheLayoutParams from the first TextureView found, then never
         * overwritten.
         */
        public ViewGroup.LayoutParams textureLayoutParams;
        /**
         * Taken from the "gv_model" extra of a VideoInfo. It keeps its previous value when a later
         * VideoInfo has no such extra.
         */
        public VideoSession videoModel;
        public VideoInfo mVideoInfo;
        /**
         * -1 marks a clock that has not started yet; nothing here ever sets it back to -1.
         */
        public long startTime = -1L;
        /**
         * The last percentage from the buffering listener. release() resets it to 0.
         */
        public int bufferedPercentage = 0;
        public Context mContext;

        public BdVideoPlayer(Context context){
                this.mContext = context;
        }

        @Override
        public long getElapsedTime() {
                // The first call starts the clock and returns 0. For example, a first call at 1000
                // ms returns 0, and a call at 3500 ms returns 2500.
                if(startTime == -1L){
                        startTime = System.currentTimeMillis();
                }
                return System.currentTimeMillis() - startTime;
        }

        @Override
        public void setOptions(HashMap<String, String> param) {
                // Options are dropped silently before initPlayer. Each entry is logged and passed
                // on in HashMap iteration order, which is not the insertion order.
                if(player != null){
                        for(Map.Entry<String,String> item : param.entrySet()){
                                PlayerLog.i(TAG,"setOptions:"+item.getKey()+"<>"+item.getValue());
                                this.player.setOption(item.getKey(),item.getValue());
                        }
                }
        }

        private void applyVideoId(){
                // The vid is passed as key only when the template name is non-empty. In that case
                // player must already exist.
                if(this.videoModel != null) {
                        //tpl模板不为空的情况，才设置vid
                        if(!TextUtils.isEmpty(this.videoModel.getTplName())){
                                this.player.setKey(videoModel.getVid());
                        }
                }
        }

        @Override
        public void initPlayer() {
                // When this is a re-initialisation, the old player is released first, which also
                // sends onStop to the listener before the new player is built.
                if(player != null) {
                        this.release();
                }
                player = new HKBDVideoPlayer(mContext,createVideoLayer());
                player.setLayerClickable(false);
                // The percentage is stored before forwarding, so getBufferedPercentage returns the
                // latest value even when no listener is set.
                player.setOnBufferingUpdateListener(new HKBDVideoPlayer.OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(int percent) {
                                log("onBufferingUpdate:"+percent);
                                bufferedPercentage = percent;
                                if(eventListener != null){
                                        eventListener.onBufferUpdate(percent);
                                }
                        }
                });
                // From here on, the callback methods below receive the player's events.
                player.setPlayerCallback(this);
        }

        @Override
        public void onStart() {
                log("onStart:");
                if(eventListener != null){
                        eventListener.onStart();
                }
        }

        @Override
        public void onPause() {
                log("onPause:");
                if(eventListener != null){
                        eventListener.onPause();
                }
        }

        @Override
        public void onResume() {
                log("onResume:");
                if(eventListener != null){
                        eventListener.onResume();
                }
        }

        public void onStop() {
                log("onStop:");
                if(eventListener != null){
                        eventListener.onStop();
                }
        }

        @Override
        public void onStateChanged(int state) {
                log("onEnd:");
                if(eventListener != null){
                        eventListener.onCompletion(false);
                }
        }

        @Override
        public void onBufferStart() {
                log("onBufferStart:");
                if(eventListener != null){
                        eventListener.onBufferStart();
                }
        }

        @Override
        public void onBufferEnd() {
                log("onBufferEnd:");
                if(eventListener != null){
                        eventListener.onBufferEnd();
                }
        }

        @Override
        public void onProgressChanged(int speed) {
                log("onNetworkSpeedUpdate:"+speed);
        }

        @Override
        public void onCompletion2() {
                log("onSeekEnd:");
                if(eventListener != null){
                        eventListener.onSeekComplete();
                }
        }

        @Override
        public void onError(int frameworkErr, int implErr, String detailMessage) {
                log("onError:"+frameworkErr+"<>"+implErr+"<>"+detailMessage);
                if(eventListener != null){
                        eventListener.onError(frameworkErr,implErr,detailMessage);
                }
        }


        @Override
        public void onInfo(int info, int extra) {
                log("onInfo:"+info+"<>"+extra);
                if (info == 904) {
                        if(eventListener != null){
                                eventListener.onFirstFrame(info,extra);
                        }
                } else if (info == 955) {
                        if(eventListener != null){
                                eventListener.onCompletion(true);
                        }
                }
                if(eventListener != null){
                        eventListener.onInfo(info,extra);
                }
        }

        @Override
        public void onPrepared() {
                log("onPrepared:");
                if (eventListener != null) {
                        eventListener.onPrepared();
                }
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
                if (eventListener != null) {
                        eventListener.onVideoSizeChanged(videoWidth, videoHeight);
                }
        }

        @Override
        public void onBufferingUpdate(int percent, int full, int systemBufferLevel) {
                log("onUpdateProgress:"+percent+"<>"+full+"<>"+systemBufferLevel+"<>");
                onProgressChange(getCurrentPosition(),getDuration());
        }

        public void onProgressChange(long curPosition, long duration){
                if(eventListener != null){
                        eventListener.onProgressChange(curPosition,duration);
                }
        }

        private __ createVideoLayer() {
                __ layer = new __("CyberVideoKernel");
                layer.f(false);
                return layer;
        }

        private ArrayList<String> copyList(List<String> list){
                final List<String> sourceList;
                if (list == null) {
                        sourceList = new ArrayList<String>();
                } else {
                        sourceList = new ArrayList<String>(list);
                }
                return (ArrayList<String>) sourceList;
        }

        @Override
        public void setVideoInfo(VideoInfo info) {
                // info must not be null. When the "gv_model" extra is not a VideoSession, the cast
                // throws ClassCastException before the vid is applied.
                mVideoInfo = info;
                Object extra_model = info.getExtra("gv_model");
                if(extra_model != null){
                        this.videoModel = (VideoSession)extra_model;
                }
                this.applyVideoId();
        }

        @Override
        public void setUrl(String url) {
                // Requires initPlayer first, because the URL goes directly to player.
                log("setUrl:"+url);
                this.prepareForUrl();
                player.setVideoUrl(url);
        }

        @Override
        public void prepareAsync() {
                log("prepareAsync:");
                // If the player is playing or seeking, only the listener's onStop is sent here,
                // and the player itself is not stopped. prepare() follows in every case.
                if(player.isPlaying() || player.isSeeking()){
                        onStop();
                }
                player.prepare();
        }

        @Override
        public void start() {
                log("start:"+player.isSeeking());
                // While a seek is in progress, resume() is used instead of start().
                if(player.isSeeking()){
                        player.resume();
                }else {
                        player.start();
                }
        }

        @Override
        public void resume() {
                log("resume:");
                player.resume();
        }

        @Override
        public void pause() {
                log("pause:");
                player.pause();
        }

        @Override
        public void stop() {
                log("stop:");
                player.stop();
        }

        @Override
        public boolean isPlaying() {
                return player.isPlaying();
        }

        @Override
        public void seekTo(long position) {
                log("seekTo:"+position);
                // The narrowing cast keeps the low 32 bits, so a position above 2147483647 ms
                // wraps to a negative or smaller value.
                player.seekTo((int)position);
        }

        @Override
        public void release() {
                // Listeners receive onStop even when player was null, for example on a release
                // before initPlayer.
                log("release:");
                bufferedPercentage = 0;
                if(player != null) {
                        player.release();
                }
                onStop();
        }

        @Override
        public void reset() {
                log("reset:");
        }

        @Override
        public long getCurrentPosition() {
                return player.getPosition();
        }

        @Override
        public long getDuration() {
                return player.getDuration();
        }

        @Override
        public int getBufferedPercentage() {
                return bufferedPercentage;
        }

        @Override
        public void setMute(boolean mute) {
                log("setMute:"+mute);
                // setMuted2 is called only when the requested state differs from the current one,
                // so repeated calls with the same value do nothing.
                if(player.isMute() != mute){
                        player.setMuted2(mute);
                }
        }

        @Override
        public boolean isMute() {
                return player.isMute();
        }

        @Override
        public void setLooping(boolean loop) {
                log("setLooping:"+loop);
                player.setLooping(loop);
        }

        @Override
        public void setSpeed(float speed) {
                log("setSpeed:"+speed);
                player.setSpeed(speed);
        }

        @Override
        public void attachContainer(ViewGroup parent) {
                player.attachToContainer(parent);
        }

        private void attachLayer(__ layer){
        }

        /**
         * The int is handed to setVideoScalingMode unchanged and is not checked here.
         */
        public void changeShowType(int type) {
                log("changeShowType:"+type);
                player.setVideoScalingMode(type);
        }

        @Override
        public String getSessionId() {
                return "";
        }

        private void prepareForUrl(){
        }

        public Bitmap getScreenShotBitmap(int width, int height) {
                // Both sizes must be positive for a scaled capture. For 0×720 the bitmap comes
                // back at the view's own size, and when no TextureView can be reached the result
                // is null.
                final TextureView textureView = getTextureView();
                if (textureView != null) {
                        if (width > 0 && height > 0) {
                                return textureView.getBitmap(width, height);
                        }
                        else {
                                return textureView.getBitmap();
                        }
                }
                else {
                        return null;
                }
        }

        public TextureView getTextureView() {
                // The path to the texture is layer, then content view, which must be a
                // CyberVideoView, then its render view, which must be a TextureView. Any other
                // view type along that path returns null.
                if(player.getLayer().getContentView() instanceof CyberVideoView){
                        CyberVideoView view = (CyberVideoView)player.getLayer().getContentView();
                        if(view.getRenderView() instanceof TextureView){
                                TextureView textureView = (TextureView)view.getRenderView();
                                // Each successful lookup passes through the cache, but only the
                                // first one records a size.
                                cacheLayoutParams(textureView);
                                return textureView;
                        }else{
                                return null;
                        }
                }else{
                        return null;
                }
        }

        private void cacheLayoutParams(TextureView textureView) {
                // Only width and height are copied, so any margins or subclass fields of the
                // original params are lost.
                if (textureView != null && textureLayoutParams == null) {
                        ViewGroup.LayoutParams params = textureView.getLayoutParams();
                        textureLayoutParams = new ViewGroup.LayoutParams(params.width, params.height);
                }
        }

        private void log(String text){
                // The title is added so that log lines from several players can be told apart. It
                // is empty until setVideoInfo has run.
                PlayerLog.i(TAG,text+",title:"+(mVideoInfo == null ? "" : mVideoInfo.getTitle()));
        }

        @Override
        public String getVideoUrl() {
                return "";
        }

        public void onAttachReady() {

        }

        public String getDecoderName() {
                return "";
        }

        public String getCoreVersion() {
                return "";
        }

        @Override
        public void onFullScreenChanged(boolean isFullScreen) {
        }

        @Override
        public float getSpeed() {
                return -1f;
        }

        @Override
        public void setDisplay(SurfaceHolder holder) {

        }

        @Override
        public void setSurface(Surface surface) {

        }
}
