/*
 * Wraps an ad SDK behind the IPlayer interface, so an ad can sit in a player slot and report
 * events the way a video player does. A host calls init(PlayerConfiguration) to get a context, a
 * main-thread handler and the root FrameLayout, then calls setEnabled(true) and play(). play()
 * loads the player library through IjkLibManager and then posts playVideoUrl on the main thread.
 * playVideoUrl reads the ad request from the url's extra map and picks the splash, teaser, bumper
 * or point loader by position type; each SDK callback becomes a PlayerStatus or PlayerError for
 * the registered callbacks. The enabled and stopped flags are shared by all callbacks and mute
 * events once the player is disabled or stopped. stop() pauses or removes the ad, drops the ad
 * references and pending posts, and marks the player stopped.
 */
package dradelor.sdk.support.ad;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sunrain.toolkit.utils.log.L;

import dradelor.sdk.support.ad.setting.Settings;
import dradelor.sdk.support.args.EsArray;
import dradelor.sdk.support.args.EsMap;
import dradelor.sdk.support.player.ijk.player.IjkLibManager;
import dradelor.sdk.support.player.ijk.player.IjkMediaOption;
import dradelor.sdk.support.player.manager.aspect.AspectRatio;
import dradelor.sdk.support.player.manager.callback.CallbackNotifier;
import dradelor.sdk.support.player.manager.decode.Decode;
import dradelor.sdk.support.player.manager.definition.Definition;
import dradelor.sdk.support.player.manager.manager.PlayerConfiguration;
import dradelor.sdk.support.player.manager.model.ADPositionType;
import dradelor.sdk.support.player.manager.model.IPlayerDimension;
import dradelor.sdk.support.player.manager.model.IVideoUrl;
import dradelor.sdk.support.player.manager.player.IPlayer;
import dradelor.sdk.support.player.manager.player.IPlayerCallback;
import dradelor.sdk.support.player.manager.player.PlayerError;
import dradelor.sdk.support.player.manager.player.PlayerStatus;
import dradelor.sdk.support.player.manager.player.PlayerStatusEnum;
import dradelor.sdk.support.player.manager.player.PlayerType;
import dradelor.sdk.support.player.manager.utils.Preconditions;
import dradelor.sdk.support.player.manager.utils.ScreenUtils;
import dradelor.sdk.support.player.manager.volume.IPlayerVolume;
import dradelor.sdk.support.player.manager.volume.PlayerVolumeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.AdSdk;
import tv.scene.ad.opensdk.basecallback.TVPlayCallback;
import tv.scene.ad.opensdk.component.aiad.IAIAd;
import tv.scene.ad.opensdk.component.bumperad.INormBumperAd;
import tv.scene.ad.opensdk.component.splashad.INormSplashAd;
import tv.scene.ad.opensdk.component.teaser.INormTeaserAd;
import tv.scene.ad.opensdk.core.INormAdCreate;
import tv.scene.ad.opensdk.core.widget.LoadingView;

/**
 * Each accepted request overwrites the ad references, countdown view, url and volume model left by
 * the previous one. Values parsed from a request, such as player type, channel volumes and IJK
 * options, stay in fields, so a later request that omits them reuses the earlier values.
 */
public class ADPlayer implements IPlayer {
    /**
     * Android系统默认mediaPlayer
     */
    public static final int AD_MEDIA_PLAYER_TYPE_ANDROID = 1;
    /**
     * IJK播放器
     */
    public static final int AD_MEDIA_PLAYER_TYPE_IJK = 2;

    /**
     * Created on the main looper in init(PlayerConfiguration). loadLibraryThenPlay posts
     * playVideoUrl through it, and stop() clears its queue, so a play still waiting on the library
     * load is dropped.
     */
    Handler handler;  //主线程Handler

    private Context context;
    private PlayerConfiguration configuration;
    /**
     * Copy-on-write, so a callback may register or unregister while CallbackNotifier is walking
     * the list. registerPlayerCallback keeps the entries unique.
     */
    protected List<IPlayerCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Current volume model. It is set by init(PlayerConfiguration), rebuilt from the channel
     * volumes by each accepted request, and replaced by setVolume.
     */
    private IPlayerVolume volume;
    /**
     * Last request accepted by playVideoUrl, attached as "url" data to every status that goes
     * through notifyStatus; it stays null until the first request is accepted.
     */
    private IVideoUrl videoUrl;
    private boolean playing;
    /**
     * stopped and enabled together gate playVideoUrl and most SDK callbacks: an event is reported
     * only while enabled is true and stopped is false. enabled starts false, so setEnabled(true)
     * must come before play or every request is ignored.
     */
    private boolean stopped = false;
    private boolean enabled = false;
    private FrameLayout playerRootView;
    private int screenWidth;
    private int screenHeight;

    /**
     * Wall-clock stamps in milliseconds. The start is taken just before the ad load, and the end
     * is taken by markTimeCostEnd on the SDK's start, load or error callback.
     */
    private long timeCostStart = 0;
    private long timeCostEnd = 0;

    /**
     * Playback position handed to the point ad through TVPlayCallback.getPlayTime. The host sets
     * it with setPointADPlayerProgress; reset, release and releasePointAD set it back to 0.
     */
    private int pointProgress = 0;

    /**
     * Starts at -1, which createMediaPlayer treats as its default IJK case. Only an Integer
     * AD_PLAYER_TYPE changes it, and the value persists into later requests.
     */
    private int playerType = -1;//播放器类型
    /**
     * Taken from a Boolean AD_PLAYER_HARDWARE_DECODE. It affects Settings only when the request's
     * player type is IJK.
     */
    private boolean usingHardwareDecode = true;//是否使用硬解码,默认使用

    /**
     * Channel volumes in the range 0 to 1, pushed to the ad media player after a splash or teaser
     * load. They keep their last value when a request omits them or sends a string that does not
     * parse.
     */
    private float leftVolume = 1.0f;
    private float rightVolume = 1.0f;
    /**
     * Stays null until a request carries a non-empty AD_PLAYER_OPTIONS array, then is kept until
     * another non-empty array replaces it.
     */
    private List<IjkMediaOption> playerOptions;//IJK播放器内核配置参数

    /**
     * Only the point-ad branch stores its creator here, which lets releasePointAD call
     * releasePoint on it; the splash, teaser and bumper branches use a local creator.
     */
    private INormAdCreate adCreate;
    /**
     * The load callback for the request's position type fills one of these. clickADView, resume
     * and stop reach the live ad through them, and stop() sets all of them back to null.
     */
    private INormBumperAd bumperAd;
    private INormSplashAd splashAd;
    private INormTeaserAd teaserAd;
    private IAIAd aiAd;
    /**
     * Built by createMediaPlayer for each splash or teaser load and handed to the SDK's startPlay.
     * setVolume forwards later volume changes to it. stop() does not clear it.
     */
    private IADMediaPlayer adMediaPlayer;
    /**
     * Recreated for each accepted request and passed to the SDK as its countdown. The position,
     * duration and exit-time getters read from it and return 0 before the first request.
     */
    private CountDownView countDownView;

    /**
     * The SDK's view for the current ad. updatePlayerSize and setPlayerSize resize it together
     * with the root view.
     */
    private View adView;
    /**
     * Raw AD_POSITION_TYPE_KEY value from the extra map, compared with equals against
     * ADPositionType constants. stop() leaves it set, so resume and a second stop still take the
     * branch of the last request.
     */
    private Object adPositionType;

    private IjkLibManager ijkLibManager;

    /**
     * The root view is the container every ad renders into. It is clickable so that a tap anywhere
     * on it reaches clickADView, and not focusable so that it does not take focus.
     */
    private void createPlayerRootView(Context context) {
        playerRootView = new FrameLayout(context);
        playerRootView.setFocusable(false);

        playerRootView.setClickable(true);
        playerRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (L.DEBUG) {
                    L.logD(this + "#---------广告点击------playerRootView------>>>>>" + adView);
                }

                clickADView();
            }
        });
    }


    /**
     * Built with PlayerType.IJK, but notifyStatus rewrites playerType to AD, so listeners receive
     * an AD status.
     */
    private void notifyInitError() {
        PlayerStatus status = new PlayerStatus(PlayerType.IJK);
        status.status = PlayerStatusEnum.PLAYER_STATE_INITIALIZE_ERROR;
        notifyStatus(status);
    }

    /**
     * Every status leaves through this method. The type is forced to AD whatever the constructor
     * got, including the null from getPlayerType, and the current videoUrl is attached under "url"
     * before CallbackNotifier passes the status to each callback.
     */
    private void notifyStatus(PlayerStatus status) {
        status.playerType = PlayerType.AD;
        status.putData("url", videoUrl);
        if (L.DEBUG) {
            L.logD(this + "#--------notifyAllListeners--->>>>>" + status
                    + "---->>>" + callbacks.size());
        }

        CallbackNotifier.notifyPlayerStatusChanged(callbacks, status);
    }

    /**
     * Errors skip notifyStatus, so they carry no url. This class uses 90000 for bad request
     * parameters, 90002 for an unsupported extra or position type, and -1 for play and library
     * failures; SDK load errors keep the SDK's own code.
     */
    final void notifyError(int code, String error) {
        PlayerError playerError = new PlayerError(PlayerType.AD, error, code);
        CallbackNotifier.notifyPlayerErrorChanged(callbacks, playerError);
    }

    /**
     * Forwards a tap on the root view to each loaded bumper, teaser and point ad; a splash ad is
     * only logged, not clicked. Any Throwable from the SDK is caught here, so a click never
     * propagates an exception to the view system.
     */
    public void clickADView() {
        try {
            if (L.DEBUG) {
                L.logD("#---clickADView----点击---->>暂停:normBumperAD:" + bumperAd + "---->>>" +
                        "前贴:teaserAd:" + teaserAd + "---->>>打点:aiAd:" + aiAd + "---->>>" +
                        "开屏LsplashAd:" + splashAd + "---->>>");
            }
            if (bumperAd != null) {
                if (L.DEBUG) {
                    L.logD("#---------广告点击------normBumperAD------>>>>>");
                }
                bumperAd.clickView();
            }
            if (teaserAd != null) {
                if (L.DEBUG) {
                    L.logD("#---------广告点击------teaserAd------>>>>>");
                }
                teaserAd.clickView();
            }
            if (aiAd != null) {
                if (L.DEBUG) {
                    L.logD("#---------广告点击------aiAd------>>>>>");
                }
                aiAd.clickView();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     */
    public void init(Application application,
                     String appid,
                     String token,
                     String channel,
                     boolean isOuter,
                     boolean mute) {
        // Initialises the shared ADManager with the given credentials and then reports
        // INITIALIZE_SUCCESS. Because Throwable is caught, Errors as well as Exceptions from init
        // are turned into an INITIALIZE_ERROR status instead of being thrown.
        try {
            ADManager.getInstance().init(application, appid, token, channel, isOuter, mute);
            notifyInitSuccess();
        } catch (Throwable e) {
            e.printStackTrace();

            notifyInitError(); //初始化错误
        }
    }

    /**
     * As in notifyInitError, the IJK type given here is replaced by AD in notifyStatus.
     */
    private void notifyInitSuccess() {
        PlayerStatus status = new PlayerStatus(PlayerType.IJK);
        status.status = PlayerStatusEnum.PLAYER_STATE_INITIALIZE_SUCCESS;
        notifyStatus(status);
    }

    /**
     * Tells listeners that the content or size of the view returned by getPlayerView changed. It
     * is sent after an ad view is attached, on every start callback and on resume.
     */
    private void notifyPlayerViewChanged() {
        PlayerStatus status = new PlayerStatus(PlayerType.AD);
        status.status = PlayerStatusEnum.PLAYER_STATE_PLAYER_VIEW_CHANGED;
        notifyStatus(status);
    }


    /**
     * Runs on the main thread, posted by loadLibraryThenPlay. It parses the request map first,
     * then starts exactly one SDK load chosen by position type; the outcome arrives later through
     * the listener for that load.
     */
    final void playVideoUrl(final IVideoUrl videoUrl) {
        if (L.DEBUG) {
            L.logD(ADPlayer.this + "----ADPlayer--play-----1---->>>>>>>>>" + videoUrl);
        }
        // A request is ignored without any event while the player is disabled or stopped. stop()
        // leaves stopped true, so a host must call setStopped(false) before playing again.
        if (!isEnabled() || isStopped()) {
            if (L.DEBUG) {
                L.logD(ADPlayer.this + "----ADPlayer--play-----1.1.---->>>>>>>>>" + videoUrl);
            }
            return;
        }
        if (L.DEBUG) {
            L.logD(ADPlayer.this + "----ADPlayer--play-----2---->>>>>>>>>" + videoUrl);
        }
        // A null url or a null extra map is reported as error 90000, and videoUrl keeps the
        // previous request.
        if (videoUrl == null || videoUrl.getExtra() == null) {
            if (L.DEBUG) {
                L.logD(ADPlayer.this + "----ADPlayer--play----播放地址为空，播放报错---->>>>>>>>>" + videoUrl);
            }
            notifyError(90000, "参数错误");
            return;
        }
        // Stored before parsing, so every status sent from here on carries this url.
        this.videoUrl = videoUrl;

        if (L.DEBUG) {
            L.logD(ADPlayer.this + "----ADPlayer--play-----2---->>>>>>>>>" + videoUrl);
        }
        setStopped(false);

        Object object = videoUrl.getExtra();
        // Only a Map extra is understood; any other type falls to the final else and reports error
        // 90002.
        if (object instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) object;

            // 广告类型
            adPositionType = map.get("AD_POSITION_TYPE_KEY");
            // A missing position type aborts with 90000 before any other key is read, so none of
            // this request's volumes, player type or options are applied.
            if (adPositionType == null) {
                if (L.DEBUG) {
                    L.logD(ADPlayer.this + "----ADPlayer-----不支持的广告类型，无法播放" +
                            "--参数类型错误-->>>>>>>>>");
                }

                notifyError(90000, "参数错误");
                return;
            }

            // 媒资id
            Object idObj = map.get("AD_MEDIA_ID");//媒资id
            // Only a String media id is used; any other value leaves id null. The point branch
            // then rejects the request, while the other branches simply leave the media id out of
            // the slot.
            String id = null;
            try {
                if (idObj instanceof String) {
                    id = (String) idObj;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            Object numObj = map.get("AD_COUNT");//广告数量
            // Only an Integer count is taken. A missing, wrongly typed, zero or negative count
            // becomes 1, for example 0 becomes 1 and 3 stays 3.
            int num = 0;
            try {
                if (numObj instanceof Integer) {
                    num = (int) numObj;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (num <= 0) {
                num = 1;
            }


            // Only a String value is parsed. Out-of-range values fall back to full volume rather
            // than to the nearest bound: "-0.2" gives 1.0, "1.7" gives 1.0 and "0.4" gives 0.4. A
            // string that does not parse throws NumberFormatException, which is caught, so
            // leftVolume keeps its previous value.
            Object leftObj = map.get("AD_LEFT_VOLUME");//左声道音量
            try {
                if (leftObj instanceof String) {
                    leftVolume = Float.parseFloat((String) leftObj);
                }
                if (leftVolume < 0) {
                    leftVolume = 1.0f;
                }
                if (leftVolume > 1.0f) {
                    leftVolume = 1.0f;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Same parsing and fallback rules as the left channel, applied to AD_RIGHT_VOLUME; for
            // example, "0.5" gives 0.5 and "2" gives 1.0.
            Object rightObj = map.get("AD_RIGHT_VOLUME");//右声道音量
            try {
                if (rightObj instanceof String) {
                    rightVolume = Float.parseFloat((String) rightObj);
                }
                if (rightVolume < 0) {
                    rightVolume = 1.0f;
                }
                if (rightVolume > 1.0f) {
                    rightVolume = 1.0f;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Rebuilt from the two channel values, so getVolume and the later setVolume(volume) in
            // the load callbacks report the same levels that the media player receives.
            volume = new PlayerVolumeModel.Builder()
                    .setLeftVolume(leftVolume)
                    .setRightVolume(rightVolume)
                    .build();

            // A missing or non-Integer value keeps the playerType left by an earlier request, or
            // -1 before any request set it.
            Object obPlayerType = map.get("AD_PLAYER_TYPE");//播放器类型 1-AndroidMedaiPlayer 2-IjkMediaPlayer
            try {
                if (obPlayerType instanceof Integer) {
                    playerType = (int) obPlayerType;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // The flag is stored in every case but written to Settings only when this request's
            // player type is IJK, which is why playerType is parsed first. For the default type
            // -1, createMediaPlayer later forces hardware decoding on regardless of this flag.
            Object obUsingHD = map.get("AD_PLAYER_HARDWARE_DECODE");//是否使用硬解码,默认使用
            try {
                if (obUsingHD instanceof Boolean) {
                    usingHardwareDecode = (boolean) obUsingHD;
                    if (playerType == AD_MEDIA_PLAYER_TYPE_IJK) {
                        if (L.DEBUG) {
                            L.logD("#---------设置硬解码--------->>>>>>playerType：" + playerType +
                                    "---->>>usingHardwareDecode：" + usingHardwareDecode);
                        }
                        Settings.getInstance(context.getApplicationContext()).setUsingHardwareDecoder(usingHardwareDecode);
                    } else {
                        if (L.DEBUG) {
                            L.logD("#---------设置硬解码----播放器类型错误----->>>>>>playerType：" + playerType +
                                    "---->>>usingHardwareDecode：" + usingHardwareDecode);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }


            // Each map element becomes an IjkMediaOption. Type 0 reads "value" as a long, type 1
            // reads it as a String, and any other type keeps only type, category and name; null
            // elements are skipped. The list replaces playerOptions only after the whole array has
            // parsed, so an exception mid-loop or an empty array leaves the previous options in
            // place.
            Object listObj = map.get("AD_PLAYER_OPTIONS");//IJK播放器内核配置参数
            try {
                if (listObj instanceof EsArray) {
                    EsArray esArray = (EsArray) listObj;
                    if (esArray.size() > 0) {
                        List<IjkMediaOption> optionList = new ArrayList<>(esArray.size());
                        for (int i = 0; i < esArray.size(); i++) {
                            EsMap optionMap = esArray.getMap(i);//itemMap
                            if (optionMap != null) {
                                IjkMediaOption option = new IjkMediaOption();
                                int type = optionMap.getInt("type");
                                int category = optionMap.getInt("category");
                                String key = optionMap.getString("name");

                                option.setType(type);
                                option.setCategory(category);
                                option.setName(key);

                                // 0:long类型的值 1:String类型的值
                                if (type == 0) {
                                    option.setLongValue(optionMap.getLong("value"));
                                } else if (type == 1) {
                                    option.setStringValue(optionMap.getString("value"));
                                }

                                optionList.add(option);
                            }
                        }
                        if (L.DEBUG) {
                            L.logD("#---------解析optionList--------->>>>>>" + optionList);
                        }
                        playerOptions = optionList;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (L.DEBUG) {
                L.logD(ADPlayer.this + "----ADPlayer----广告参数--->>>>>>>>> " +
                        "adId:" + this.videoUrl.getId() +
                        " adPositionType:" + adPositionType +
                        " mediaId:" + id +
                        " adCount:" + num +
                        " leftVolume:" + leftVolume +
                        " rightVolume:" + rightVolume +
                        " playerType:" + playerType +
                        " playerOptions:" + playerOptions);
            }
            // Start of the load timing; markTimeCostEnd later logs the gap from this stamp.
            timeCostStart = System.currentTimeMillis();
            if (L.DEBUG) {
                L.logD(ADPlayer.this + "----ADPlayer----TIME_COST--START--->>>>>>>>>" + timeCostStart);
            }

            // A fresh countdown view per request, set up from this url, so the position, duration
            // and exit-time getters describe the current ad and not an earlier one.
            countDownView = new CountDownView(context);
            countDownView.init(this.videoUrl);

            // The position type selects the loader: LAUNCH uses a splash ad; START, CHA_PING and
            // PLEASANT use a teaser; PAUSED, EXIT, BANNER and FLIP use a bumper; POINT uses a
            // point ad. Any other value reports 90002.
            if (adPositionType.equals(ADPositionType.AD_POSITION_TYPE_LAUNCH)) {
                if (L.DEBUG) {
                    L.logD(ADPlayer.this + "----ADPlayer--AD_POSITION_TYPE_LAUNCH---开屏------>>>>>>>>>" +
                            this.videoUrl.getId());
                }

                // A local creator, not kept in the adCreate field, so releasePointAD has nothing
                // to release for a splash ad.
                INormAdCreate adCreate = AdSdk.getManager().createAdNative(context);
                AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                        .setDisplayCountDown(true)
                        .setCountDownView(countDownView)
                        .setCodeId(this.videoUrl.getId())
                        .setLoadingView(new LoadingView(context))
                        .setAdNotRequestFocus(true)
                        .setAdCount(num);
                // The media id is optional here; when it is absent, the slot is built from the
                // code id and the count alone.
                if (!TextUtils.isEmpty(id)) {
                    adSlotBuilder.setMediaId(id);
                }
                AdSlot adSlot = adSlotBuilder.build();

                // Timing for the splash ad ends on onStart or an error, not on the load callback.
                adCreate.loadSplashAd(adSlot, new INormAdCreate.SplashAdListener() {

                    @Override
                    public void onSplashAdLoad(INormSplashAd normSplashAd, boolean playerClickable) {
                        if (L.DEBUG) {
                            L.logD(this + "----ADPlayer-----onSplashAdLoad------>>>>>>>>>" +
                                    "clickable:" + playerClickable);
                        }

                        // The clickable flag is written back into the caller's extra map before
                        // the enabled/stopped check, so it is recorded even when this load is then
                        // ignored. A failing put, such as one on an unmodifiable map, is caught.
                        try {
                            map.put("AD_CLICKABLE_KEY", playerClickable);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        // A load that arrives after stop() or setEnabled(false) is dropped: the ad
                        // is not stored, started or attached.
                        if (!isEnabled() || isStopped()) {
                            if (L.DEBUG) {
                                L.logD(this + "----ADPlayer-------不可用，拦截---->>>>>>>>>");
                            }
                            return;
                        }

                        // 1.广播可点击状态
                        PlayerStatus status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_PLAYER_CLICKABLE;
                        status.putData("playerClickable", playerClickable);
                        notifyStatus(status);

                        // 2.保存开屏广告
                        splashAd = normSplashAd;
                        adView = normSplashAd.getSplashView();

                        // The SDK's startPlay gets the root view and a new media player built from
                        // this request's type and options. The volume is pushed straight to that
                        // player, then setVolume applies the same levels through the model and
                        // notifies the volume listeners.
                        adMediaPlayer = createMediaPlayer(playerType, playerOptions);
                        normSplashAd.startPlay(playerRootView, adMediaPlayer);
                        adMediaPlayer.setVolume(leftVolume, rightVolume);

                        // 3.设置音量
                        setVolume(volume);

                        // 4.广播View变更状态
                        notifyPlayerViewChanged();
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Load failures are reported as errors even when the player is disabled or
                        // stopped; play errors below are checked first.
                        markTimeCostEnd();

                        if (L.DEBUG) {
                            L.logD(this + "--loadTeaserAd--ADPlayer-----onError------>>>>>>>>>" +
                                    code + "--" + error);
                        }

                        setPlaying(false);

                        notifyError(code, error);
                    }

                    @Override
                    public void onPlayError(Exception e) {
                        if (L.DEBUG) {
                            L.logD(this + "----ADPlayer-----onError------>>>>>>>>>");
                        }

                        // The stack trace is printed even when the error is then ignored. When it
                        // is reported, the error goes out before playing is cleared.
                        markTimeCostEnd();

                        e.printStackTrace();
                        if (!isEnabled() || isStopped()) {
                            if (L.DEBUG) {
                                L.logD(this + "----ADPlayer-------不可用，拦截---->>>>>>>>>");
                            }
                            return;
                        }

                        notifyError(-1, "未知错误");

                        setPlaying(false);
                    }

                    @Override
                    public void onStart() {
                        if (L.DEBUG) {
                            L.logD(this + "----ADPlayer-----onStart------>>>>>>>>>");
                        }

                        // Timing ends before the check, so the logged cost is the time from the
                        // load request to the SDK's start event.
                        markTimeCostEnd();

                        if (!isEnabled() || isStopped()) {
                            if (L.DEBUG) {
                                L.logD(this + "----ADPlayer-------不可用，拦截---->>>>>>>>>");
                            }
                            return;
                        }

                        // One SDK start event is expanded into PREPARING, PREPARED and PLAYING, in
                        // that order and each as a new status object, after the view-changed
                        // event.
                        notifyPlayerViewChanged();

                        PlayerStatus status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_PREPARING;
                        notifyStatus(status);

                        status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_PREPARED;
                        notifyStatus(status);

                        status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_PLAYING;
                        notifyStatus(status);

                        setPlaying(true);
                    }

                    @Override
                    public void onUpdate(int currentTime, int totalTime, int canExitTime) {
                        if (L.DEBUG) {
                            L.logD("--开屏----onUpdate---->>>>>>>>>countDownTime:" + currentTime +
                                    "----->>>totalTime:" + totalTime +
                                    "----->>>canExitTime:" + canExitTime);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (L.DEBUG) {
                            L.logD(this + "----ADPlayer-----onComplete------>>>>>>>>>");
                        }

                        // Completion is reported only while the player is enabled and not stopped;
                        // otherwise playing stays as it was.
                        if (!isEnabled() || isStopped()) {
                            if (L.DEBUG) {
                                L.logD(this + "----ADPlayer-------不可用，拦截---->>>>>>>>>");
                            }
                            return;
                        }

                        PlayerStatus status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_PLAYBACK_COMPLETED;
                        notifyStatus(status);

                        setPlaying(false);
                    }

                    @Override
                    public void onTimeout() {

                    }

                    // The splash skip is reported without the enabled/stopped check, unlike the
                    // teaser skip.
                    @Override
                    public void onSkip() {
                        if (L.DEBUG) {
                            L.logD(this + "----ADPlayer-----onSkip------>>>>>>>>>");
                        }

                        PlayerStatus status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_AD_SKIP;
                        notifyStatus(status);
                    }

                    @Override
                    public void onAdClicked(View view) {

                    }
                });
            } else if (adPositionType.equals(ADPositionType.AD_POSITION_TYPE_START)
                    || adPositionType.equals(ADPositionType.AD_POSITION_TYPE_CHA_PING)
                    || adPositionType.equals(ADPositionType.AD_POSITION_TYPE_PLEASANT)) {
                // Teaser path: the slot matches the splash one, and the creator is likewise local,
                // not kept in adCreate.
                if (L.DEBUG) {
                    L.logD(id + "----ADPlayer--INormTeaserAd---贴片------>>>>>>>>>" +
                            this.videoUrl.getId());
                }

                INormAdCreate adCreate = AdSdk.getManager().createAdNative(context);

                AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                        .setDisplayCountDown(true)
                        .setCountDownView(countDownView)
                        .setCodeId(this.videoUrl.getId())
                        .setAdNotRequestFocus(true)
                        .setLoadingView(new LoadingView(context))
                        .setAdCount(num);
                if (!TextUtils.isEmpty(id)) {
                    adSlotBuilder.setMediaId(id);
                }
                AdSlot adSlot = adSlotBuilder.build();

                // A teaser load sends no clickable status and writes nothing back to the map,
                // unlike the splash and point loads.
                adCreate.loadTeaserAd(adSlot, new INormAdCreate.TeaserAdListener() {
                    @Override
                    public void onTeaserAdLoad(INormTeaserAd normTeaserAd) {
                        if (!isEnabled() || isStopped()) {
                            if (L.DEBUG) {
                                L.logD(this + "----ADPlayer-------不可用，拦截---->>>>>>>>>");
                            }
                            return;
                        }

                        // From here on, clickADView, resume and stop act on this teaser ad.
                        teaserAd = normTeaserAd;
                        adView = normTeaserAd.getTeaserView();

                        // Every teaser load builds a new media player, so volume changes made
                        // through setVolume reach only the newest one.
                        adMediaPlayer = createMediaPlayer(playerType, playerOptions);

                        normTeaserAd.startPlay(playerRootView, adMediaPlayer);
                        adMediaPlayer.setVolume(leftVolume, rightVolume);

                        setVolume(volume);

                        notifyPlayerViewChanged();
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Teaser load errors are reported without the enabled/stopped check.
                        if (L.DEBUG) {
                            L.logD(this + "--loadTeaserAd--ADPlayer-----onError------>>>>>>>>>" +
                                    code + "--" + error);
                        }

                        markTimeCostEnd();
                        setPlaying(false);

                        notifyError(code, error);
                    }

                    @Override
                    public void onPlayError(Exception e) {
                        if (L.DEBUG) {
                            L.logD(this + "----ADPlayer-----onError------>>>>>>>>>");
                        }

                        markTimeCostEnd();

                        e.printStackTrace();
                        if (!isEnabled() || isStopped()) {
                            if (L.DEBUG) {
                                L.logD(this + "----ADPlayer-------不可用，拦截---->>>>>>>>>");
                            }
                            return;
                        }

                        notifyError(-1, "未知错误");

                        setPlaying(false);
                    }

                    // Same PREPARING, PREPARED and PLAYING expansion as the splash start, behind
                    // the same check.
                    @Override
                    public void onStart() {
                        if (L.DEBUG) {
                            L.logD(this + "----ADPlayer-----onstart------>>>>>>>>>");
                        }

                        markTimeCostEnd();

                        if (!isEnabled() || isStopped()) {
                            if (L.DEBUG) {
                                L.logD(this + "----ADPlayer-------不可用，拦截---->>>>>>>>>");
                            }
                            return;
                        }

                        notifyPlayerViewChanged();

                        PlayerStatus status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_PREPARING;
                        notifyStatus(status);

                        status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_PREPARED;
                        notifyStatus(status);

                        status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_PLAYING;
                        notifyStatus(status);

                        setPlaying(true);
                    }

                    @Override
                    public void onUpdate(int currentTime, int totalTime, int canExitTime) {
                        if (L.DEBUG) {
                            L.logD("--贴片----onUpdate---->>>>>>>>>countDownTime:" + currentTime +
                                    "----->>>totalTime:" + totalTime +
                                    "----->>>canExitTime:" + canExitTime);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (L.DEBUG) {
                            L.logD(this + "----ADPlayer-----onComplete------>>>>>>>>>");
                        }

                        if (!isEnabled() || isStopped()) {
                            if (L.DEBUG) {
                                L.logD(this + "----ADPlayer-------不可用，拦截---->>>>>>>>>");
                            }
                            return;
                        }

                        PlayerStatus status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_PLAYBACK_COMPLETED;
                        notifyStatus(status);

                        setPlaying(false);
                    }

                    // Unlike the splash skip, a teaser skip is dropped while the player is
                    // disabled or stopped.
                    @Override
                    public void onSkip() {
                        if (L.DEBUG) {
                            L.logD(this + "----ADPlayer-----onSkip------>>>>>>>>>");
                        }

                        if (!isEnabled() || isStopped()) {
                            if (L.DEBUG) {
                                L.logD(this + "----ADPlayer-------不可用，拦截---->>>>>>>>>");
                            }
                            return;
                        }

                        PlayerStatus status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_AD_SKIP;
                        notifyStatus(status);
                    }

                    @Override
                    public void onTimeout() {

                    }

                    @Override
                    public void onAdClicked(View view) {

                    }
                });
            } else if (adPositionType.equals(ADPositionType.AD_POSITION_TYPE_PAUSED)
                    || adPositionType.equals(ADPositionType.AD_POSITION_TYPE_EXIT)
                    || adPositionType.equals(ADPositionType.AD_POSITION_TYPE_BANNER)
                    || adPositionType.equals(ADPositionType.AD_POSITION_TYPE_FLIP)) {
                // Bumper path, used for the pause, exit, banner and flip positions. No media
                // player is created; the SDK hands back a view that addPlayerView attaches to the
                // root view.
                if (L.DEBUG) {
                    L.logD(id + "----ADPlayer--INormBumperAd---角标广告----->>>>>>>>>" +
                            this.videoUrl.getId());
                }

                INormAdCreate adCreate = AdSdk.getManager().createAdNative(context);

                // setBumperImageViewMatchParent(true) appears only in bumper slots, so the bumper
                // image fills its view.
                AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                        .setDisplayCountDown(true)
                        .setCountDownView(countDownView)
                        .setBumperImageViewMatchParent(true)
                        .setLoadingView(new LoadingView(context))
                        .setAdNotRequestFocus(true)
                        .setCodeId(this.videoUrl.getId())
                        .setAdCount(num);
                if (!TextUtils.isEmpty(id)) {
                    adSlotBuilder.setMediaId(id);
                }
                AdSlot adSlot = adSlotBuilder.build();

                // For bumper ads, completion also comes from the countdown view ending. That path
                // sends PLAYBACK_COMPLETED without the enabled/stopped check and without clearing
                // playing. getPlayerType() returns null here, but notifyStatus replaces it with
                // AD.
                countDownView.setCountDownListener(new CountDownView.CountDownListener() {
                    @Override
                    public void onCountDownComplete() {
                        if (L.DEBUG) {
                            L.logD(this + "#---------角标广告-----倒计时结束-----onCountDownComplete-->>>>>");
                        }

                        PlayerStatus status = new PlayerStatus(ADPlayer.this.getPlayerType());
                        status.status = PlayerStatusEnum.PLAYER_STATE_PLAYBACK_COMPLETED;
                        notifyStatus(status);
                    }
                });
                adCreate.loadBumperAd(adSlot, new INormAdCreate.BumperAdListener() {
                    @Override
                    public void onStart(View view) {
                        // Bumper start sends PREPARED and PLAYING but no PREPARING, and runs
                        // without the enabled/stopped check. Timing for bumpers ends in
                        // onBumperAdLoad instead.
                        notifyPlayerViewChanged();

                        PlayerStatus status = new PlayerStatus(ADPlayer.this.getPlayerType());
                        status.status = PlayerStatusEnum.PLAYER_STATE_PREPARED;
                        notifyStatus(status);

                        status = new PlayerStatus(ADPlayer.this.getPlayerType());
                        status.status = PlayerStatusEnum.PLAYER_STATE_PLAYING;
                        notifyStatus(status);

                        setPlaying(true);
                    }

                    @Override
                    public void onComplete(View view) {
                        if (L.DEBUG) {
                            L.logD(this + "----ADPlayer-----onComplete------>>>>>>>>>");
                        }

                        // While the player is disabled or stopped, neither the status nor the
                        // playing flag changes.
                        if (!isEnabled() || isStopped()) {
                            if (L.DEBUG) {
                                L.logD(this + "----ADPlayer-------不可用，拦截---->>>>>>>>>");
                            }
                            return;
                        }

                        PlayerStatus status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_PLAYBACK_COMPLETED;
                        notifyStatus(status);

                        setPlaying(false);
                    }

                    @Override
                    public void onSkip() {
                        // Skip is sent without the enabled/stopped check.
                        PlayerStatus status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_AD_SKIP;
                        notifyStatus(status);
                    }

                    @Override
                    public void onUpdate(int currentTime, int totalTime, int canExitTime) {

                    }

                    @Override
                    public void onError(int code, String error) {
                        if (L.DEBUG) {
                            L.logD(this + "#---------角标广告-----onError------->>>>>" +
                                    code + "----->>>" + error);
                        }

                        // Timing ends and playing is cleared before the check, so even an ignored
                        // error leaves the player marked as not playing.
                        markTimeCostEnd();
                        setPlaying(false);

                        if (!isEnabled() || isStopped()) {
                            if (L.DEBUG) {
                                L.logD(this + "----ADPlayer-------不可用，拦截---->>>>>>>>>");
                            }
                            return;
                        }

                        notifyError(code, error);
                    }

                    @Override
                    public void onPlayError(Exception e) {
                        if (L.DEBUG) {
                            L.logD(this + "--loadBumperAd--ADPlayer-----onError------>>>>>>>>>" +
                                    e.getMessage());
                        }

                        // Same order as onError: state is updated first, and the report is sent
                        // only while the player is enabled and not stopped, with code -1.
                        markTimeCostEnd();
                        setPlaying(false);

                        if (!isEnabled() || isStopped()) {
                            if (L.DEBUG) {
                                L.logD(this + "----ADPlayer-------不可用，拦截---->>>>>>>>>");
                            }
                            return;
                        }

                        notifyError(-1, "未知错误");
                    }

                    @Override
                    public void onAdClicked(View view) {
                        if (L.DEBUG) {
                            L.logD(this + "#---------广告点击------onAdClicked------>>>>>" + view);
                        }

                    }

                    // The bumper does not go through startPlay. Its view is made non-focusable and
                    // added to the root view by addPlayerView, which also sends the view-changed
                    // status. A null view leaves the root view empty but still sends the clickable
                    // status.
                    @Override
                    public void onBumperAdLoad(final INormBumperAd normBumperAd, boolean clickable) {
                        if (L.DEBUG) {
                            L.logD(this + "#---------角标广告-----onBumperAdLoad------->>>>>" +
                                    " clickable:" + clickable +
                                    " normBumperAd:" + normBumperAd);
                        }

                        markTimeCostEnd();

                        if (!isEnabled() || isStopped()) {
                            if (L.DEBUG) {
                                L.logD(this + "----ADPlayer-------不可用，拦截---->>>>>>>>>");
                            }
                            return;
                        }

                        // 1.广播可点击状态
                        PlayerStatus status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_PLAYER_CLICKABLE;
                        status.putData("playerClickable", clickable);
                        notifyStatus(status);

                        // 2.保存角标广告
                        bumperAd = normBumperAd;
                        adView = normBumperAd.getBumperView();
                        if (adView != null) {
                            adView.setFocusable(false);
                        }

                        if (L.DEBUG) {
                            L.logD(this + "----ADPlayer--INormBumperAd---角标广告----2-->>>>>>>>>" +
                                    adView);
                        }

                        if (adView != null) {
                            addPlayerView(playerRootView, adView);
                        }
                    }
                });

            } else if (adPositionType.equals(ADPositionType.AD_POSITION_TYPE_POINT)) {
                // Point path: loadPoint gets the root view itself, and the SDK asks for the host's
                // playback position through TVPlayCallback.
                if (L.DEBUG) {
                    L.logD(ADPlayer.this + "----ADPlayer--AD_POSITION_TYPE_POINT---角标广告------>>>>>>>>>" +
                            this.videoUrl.getId());
                }

                if (L.DEBUG) {
                    L.logD(ADPlayer.this + "----ADPlayer-----角标广告参数------>>>>>>>>>" +
                            "adId:" + this.videoUrl.getId() +
                            "----->>mediaId:" + id);
                }

                // The point ad is the only kind that requires a media id: an empty or missing one
                // yields 90000 before any SDK call.
                if (TextUtils.isEmpty(id)) {
                    if (L.DEBUG) {
                        L.logD(ADPlayer.this + "----ADPlayer-----角标广告参数错误，无法播放------->>>>>>>>>");
                    }
                    notifyError(90000, "参数错误");
                    return;
                }
                // Stored in the field so that releasePointAD can call releasePoint on this
                // creator. stop() sets the field to null, so releasePointAD must run before stop()
                // to reach it.
                adCreate = AdSdk.getManager().createAdNative(context);

                AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                        .setDisplayCountDown(true)
                        .setCountDownView(countDownView)
                        .setCodeId(this.videoUrl.getId())
                        .setMediaId(id)
                        .setLoadingView(new LoadingView(context))
                        .setAdNotRequestFocus(true)
                        .setAdCount(num);
                AdSlot adSlot = adSlotBuilder.build();

                // The SDK polls getPlayTime, which returns whatever the host last passed to
                // setPointADPlayerProgress, or 0 after reset, release or releasePointAD.
                adCreate.loadPoint(playerRootView, adSlot, new TVPlayCallback() {
                    @Override
                    public int getPlayTime() {
                        return pointProgress;  // 播放器把进度回调给广告sdk
                    }
                }, new INormAdCreate.AIAdListener() {
                    // Like the splash load, this writes the clickable flag back to the map before
                    // the check and then broadcasts it. The ad view is kept for resizing only;
                    // this callback adds nothing to the root view, which loadPoint already
                    // received.
                    @Override
                    public void onAdLoad(IAIAd ad, boolean playerClickable) {
                        if (L.DEBUG) {
                            L.logD(this + "----ADPlayer-----onSplashAdLoad------>>>>>>>>>" +
                                    "clickable:" + playerClickable);
                        }

                        try {
                            map.put("AD_CLICKABLE_KEY", playerClickable);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        if (!isEnabled() || isStopped()) {
                            if (L.DEBUG) {
                                L.logD(this + "----ADPlayer-------不可用，拦截---->>>>>>>>>");
                            }
                            return;
                        }

                        // 1.广播可点击状态
                        PlayerStatus status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_PLAYER_CLICKABLE;
                        status.putData("playerClickable", playerClickable);
                        notifyStatus(status);

                        // 2.保存打点广告
                        aiAd = ad;
                        if (aiAd != null) {
                            adView = aiAd.getAIView();
                        }
                    }

                    @Override
                    public void onComplete(View view) {
                        if (L.DEBUG) {
                            L.logD(this + "----ADPlayer-----onComplete------>>>>>>>>>");
                        }

                        if (!isEnabled() || isStopped()) {
                            if (L.DEBUG) {
                                L.logD(this + "----ADPlayer-------不可用，拦截---->>>>>>>>>");
                            }
                            return;
                        }

                        PlayerStatus status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_PLAYBACK_COMPLETED;
                        notifyStatus(status);

                        setPlaying(false);
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Timing ends and playing is cleared before the enabled/stopped check; the
                        // error is reported only while enabled and not stopped.
                        markTimeCostEnd();

                        if (L.DEBUG) {
                            L.logD(this + "--loadTeaserAd--ADPlayer-----onError------>>>>>>>>>" +
                                    code + "--" + error);
                        }

                        setPlaying(false);

                        if (!isEnabled() || isStopped()) {
                            if (L.DEBUG) {
                                L.logD(this + "----ADPlayer-------不可用，拦截---->>>>>>>>>");
                            }
                            return;
                        }

                        notifyError(code, error);
                    }

                    @Override
                    public void onAdClicked(View view) {

                    }

                    @Override
                    public void onStart(View view) {
                        if (L.DEBUG) {
                            L.logD(this + "----ADPlayer-----onStart------>>>>>>>>>");
                        }

                        // Point timing ends here or on an error; the load callback does not end
                        // it.
                        markTimeCostEnd();

                        if (!isEnabled() || isStopped()) {
                            if (L.DEBUG) {
                                L.logD(this + "----ADPlayer-------不可用，拦截---->>>>>>>>>");
                            }
                            return;
                        }

                        // Same PREPARING, PREPARED and PLAYING expansion as the splash and teaser
                        // starts.
                        notifyPlayerViewChanged();

                        PlayerStatus status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_PREPARING;
                        notifyStatus(status);

                        status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_PREPARED;
                        notifyStatus(status);

                        status = new PlayerStatus(PlayerType.AD);
                        status.status = PlayerStatusEnum.PLAYER_STATE_PLAYING;
                        notifyStatus(status);

                        setPlaying(true);
                    }


                });
            } else {
                // Position type present but matched by no branch: reported as 90002 after the
                // countdown view has already been replaced.
                if (L.DEBUG) {
                    L.logD(ADPlayer.this + "----ADPlayer-----不支持的广告类型，无法播放" +
                            "------->>>>>>>>>");
                }
                notifyError(90002, "不支持的操作");
            }
        } else {
            // A non-Map extra is reported as 90002, and the url already stored in videoUrl stays.
            if (L.DEBUG) {
                L.logD(ADPlayer.this + "----ADPlayer-----不支持的广告类型，无法播放" +
                        "---extra is not Map-->>>>>>>>>");
            }
            notifyError(90002, "不支持的操作");
        }
    }

    /**
     * Sizes the root view and the ad view to the configuration's full or default dimension, so
     * init(PlayerConfiguration) must have set configuration. If the root view has no layout params
     * yet, as before it is added to a parent, the NullPointerException is caught and nothing is
     * resized. An ad view without params stops the update after the root view is resized, which
     * skips the relayout calls.
     */
    private void updatePlayerSize(boolean fullScreen) {
        if (L.DEBUG) {
            L.logD(this + "#--------getPlayerViewSize--->>>>>" +
                    configuration.getPlayerDimension());
        }

        if (playerRootView == null) {
            return;
        }

        try {
            if (fullScreen) {
                ViewGroup.LayoutParams params = playerRootView.getLayoutParams();
                params.width = configuration.getPlayerDimension().getFullPlayerWidth();
                params.height = configuration.getPlayerDimension().getFullPlayerHeight();
                playerRootView.setLayoutParams(params);

                if (adView != null) {
                    ViewGroup.LayoutParams adViewParams = adView.getLayoutParams();
                    adViewParams.width = configuration.getPlayerDimension().getFullPlayerWidth();
                    adViewParams.height = configuration.getPlayerDimension().getFullPlayerHeight();
                    adView.setLayoutParams(adViewParams);
                }

                if (L.DEBUG) {
                    L.logD(this + "#----changeToFullScreen--------fullScreen---->>>>>" +
                            configuration.getPlayerDimension());
                }
            } else {
                ViewGroup.LayoutParams params = playerRootView.getLayoutParams();
                params.width = configuration.getPlayerDimension().getDefaultPlayerWidth();
                params.height = configuration.getPlayerDimension().getDefaultPlayerHeight();
                playerRootView.setLayoutParams(params);

                if (adView != null) {
                    ViewGroup.LayoutParams adViewParams = adView.getLayoutParams();
                    adViewParams.width = configuration.getPlayerDimension().getDefaultPlayerWidth();
                    adViewParams.height = configuration.getPlayerDimension().getDefaultPlayerHeight();
                    adView.setLayoutParams(adViewParams);
                }

                if (L.DEBUG) {
                    L.logD(this + "#--------changeToFullScreen----small---->>>>>" +
                            configuration.getPlayerDimension());
                }
            }


            if (adView != null) {
                adView.requestLayout();
                adView.invalidate();
            }
            playerRootView.requestLayout();
            playerRootView.invalidate();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches every child of the root view, including the ad view and anything the SDK attached.
     * The ad references stay set, so clickADView and resume can still reach the ad.
     */
    private void removePlayerViews() {
        try {
            if (playerRootView != null) {
                playerRootView.removeAllViews();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call overwrites timeCostEnd; with a start of 1000 ms and an end of 1750 ms, the log
     * shows 750. Nothing is logged unless L.DEBUG is on.
     */
    private void markTimeCostEnd() {
        timeCostEnd = System.currentTimeMillis();
        if (L.DEBUG) {
            try {
                L.logD("#ADPlayer----TIME_COST--END--" + System.currentTimeMillis() + "----->>>>>"
                        + (timeCostEnd - timeCostStart));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 向视频播放View添加广告View
     */
    private void addPlayerView(FrameLayout videoView, View publicView) {
        // The ad view is made non-focusable and clickable before it is added, matching the root
        // view's own focus and click settings.
        if (publicView != null) {
            try {
                publicView.setFocusable(false);
                publicView.setClickable(true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        try {
            // This size log runs whether L.DEBUG is set or not; before the first layout pass, both
            // measured sizes are 0.
            L.logD("#ADPlayer-----<<<<addPlayerView>>>>--------getMeasuredWidth---"
                    + videoView.getMeasuredWidth()
                    + "--getMeasuredHeight--->>>>>"
                    + videoView.getMeasuredHeight());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (publicView != null) {
            try {
                // Added at MATCH_PARENT so the ad fills the root view. A failure such as the view
                // already having another parent is caught.
                videoView.addView(publicView, FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Sent even when publicView is null or adding it failed.
        notifyPlayerViewChanged();
    }

    /**
     * 获取AD媒体播放器
     */
    private IADMediaPlayer createMediaPlayer(int playerType, List<IjkMediaOption> options) {
        // Maps the requested type to an ad media player: 1 gives AndroidADMediaPlayer, 2 gives
        // IJKADMediaPlayer with the given options, and any other value, including the initial -1,
        // gives IJKADMediaPlayer with hardware decoding forced on in Settings. The returned player
        // is never null.
        IADMediaPlayer mMediaPlayer = null;
        switch (playerType) {
            case AD_MEDIA_PLAYER_TYPE_ANDROID:
                if (L.DEBUG) {
                    L.logD(this + "---------getADMediaPlayer---AndroidADMediaPlayer--->>>>");
                }
                mMediaPlayer = new AndroidADMediaPlayer(context);
                break;
            case AD_MEDIA_PLAYER_TYPE_IJK:
                if (L.DEBUG) {
                    L.logD(this + "---------getADMediaPlayer-指定--IJKADMediaPlayer--->>>>");
                }
                mMediaPlayer = new IJKADMediaPlayer(context, options);
                break;
            default:
                if (L.DEBUG) {
                    L.logD(this + "---------getADMediaPlayer-默认--IJKADMediaPlayer-硬解码-->>>>");
                }
                // Written before the player is built, and it overrides whatever
                // AD_PLAYER_HARDWARE_DECODE set for this default case.
                Settings.getInstance(context.getApplicationContext()).setUsingHardwareDecoder(true);
                mMediaPlayer = new IJKADMediaPlayer(context, options);
                break;
        }
        return mMediaPlayer;
    }

    /**
     * 加载IJK内核库
     */
    private void loadLibraryThenPlay(final IVideoUrl videoUrl) {
        // Every play goes through this library load, even when AD_PLAYER_TYPE selects the Android
        // player. On success, playVideoUrl is posted to the main handler rather than run inside
        // the callback, so it always runs on the main thread.
        ijkLibManager = IjkLibManager.getInstance();
        ijkLibManager.init(context);
        ijkLibManager.loadLibrary(new IjkLibManager.IIjkLibLoadCallback() {
            @Override
            public void onLibraryLoadSuccess() {
                // Checked at callback time: disabling or stopping the player while the library
                // loads cancels the play with no event.
                if (!isEnabled() || isStopped()) {
                    if (L.DEBUG) {
                        L.logD(this +
                                "----ADPlayer----onLibraryLoadSuccess---不可用，拦截---->>>>>>>>>");
                    }
                    return;
                }

                if (L.DEBUG) {
                    L.logD("#ADPlayer------onLibraryLoadSuccess----->>>>>");
                }

                // handler is null only if init(PlayerConfiguration) never ran; that case is
                // reported as error -1.
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (L.DEBUG) {
                                L.logD("#ADPlayer------onLibraryLoadSuccess---playVideoUrl-->>>>>");
                            }

                            playVideoUrl(videoUrl);
                        }
                    });
                } else {
                    if (L.DEBUG) {
                        L.logD("#ADPlayer----onLibraryLoadSuccess--handler is null------>>>>>");
                    }
                    notifyError(-1, "handler is null...");
                }
            }

            @Override
            public void onLibraryLoadError(Throwable e) {
                if (!isEnabled() || isStopped()) {
                    if (L.DEBUG) {
                        L.logD(this +
                                "----ADPlayer----onLibraryLoadError---不可用，拦截---->>>>>>>>>");
                    }
                    return;
                }
                notifyError(-1, e.getMessage());
            }
        });
    }


    @Override
    public void changeToFullScreen(boolean fullScreen) {

        if (L.DEBUG) {
            L.logD("#ADPlayer-------changeToFullScreen---->>>>>" + fullScreen);
        }
        // The mode is recorded in the configuration first, so later setPlayerDimension calls keep
        // it, and then both views are resized.
        configuration.setFullScreen(fullScreen);
        updatePlayerSize(fullScreen);
    }

    /**
     * 广告可退出时间
     */
    public long getADCanExitTime() {
        // Returns 0 before the first accepted request; afterwards it reads the countdown view of
        // the latest request.
        if (countDownView == null) {
            return 0;
        } else {
            return countDownView.getCanExitTime();
        }
    }

    public PlayerConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public long getCurrentPosition() {
        // The position comes from the countdown view, not from a media player; it is 0 before any
        // request.
        if (countDownView == null) {
            return 0;
        } else {
            return countDownView.getCurrentPosition();
        }
    }

    @Override
    public long getDuration() {
        // Like the position, the duration is read from the countdown view, so it describes the
        // latest request and is 0 before any request.
        if (countDownView == null) {
            return 0;
        } else {
            long time = countDownView.getDuration();
            if (L.DEBUG) {
                L.logD(time + "----ADPlayer-----getDuration------>>>>>>>>>");
            }
            return time;
        }
    }

    @Override
    public PlayerType getPlayerType() {
        // Returns null. Statuses built with this value still reach listeners as AD, because
        // notifyStatus overrides the type.
        return null;
    }

    @Override
    public IVideoUrl getPlayUrl() {
        // Returns null even after a request. The accepted url lives in videoUrl and reaches
        // listeners only as status data.
        return null;
    }

    @Override
    public IPlayerDimension getPlayerDimension() {
        // Null until init(PlayerConfiguration) has stored a configuration.
        if (configuration != null) {
            return configuration.getPlayerDimension();
        }
        return null;
    }

    @Override
    public int getPlayerHeight() {
        // Returns 0 whatever the root view's size; sizing goes through setPlayerSize and the
        // configuration's dimension.
        return 0;
    }

    @Override
    public View getPlayerView() {
        return playerRootView;
    }

    @Override
    public int getPlayerWidth() {
        return 0;
    }

    @Override
    public IPlayerVolume getVolume() {
        // Never null: a default-built model is returned when no volume has been set.
        return volume == null ? new PlayerVolumeModel.Builder().build() : volume;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void init(final PlayerConfiguration configuration) {
        // Must run before play, resizing or any ad load. It supplies the context used for SDK
        // creators, countdown and media players, creates the main-looper handler and builds the
        // root view. The configuration's volume becomes the starting model.
        this.configuration = configuration;
        context = configuration.getContext();
        volume = configuration.getPlayerVolume();

        // Bound to the main looper, so a playVideoUrl posted from the library callback runs on the
        // UI thread whatever thread delivered that callback.
        handler = new Handler(Looper.getMainLooper());

        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);

        createPlayerRootView(context);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isFullScreen() {
        // Reports false even after changeToFullScreen(true); the mode is kept only in the
        // configuration.
        return false;
    }

    @Override
    public boolean isPlaying() {
        // Set true by start callbacks and false by completion and error callbacks; stop() does not
        // change it.
        return playing;
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

    @Override
    public void pause() {

    }

    @Override
    public void play(final IVideoUrl videoUrl) {
        // Asynchronous: it returns before the library has loaded and before the ad request is
        // made. Results arrive through the registered callbacks.
        if (L.DEBUG) {
            L.logD("#ADPlayer-------play---->>>>>" + videoUrl);
        }
        loadLibraryThenPlay(videoUrl);
    }

    @Override
    public void seekTo(long pos) {

    }

    @Override
    public void registerPlayerCallback(IPlayerCallback callback) {
        // A null callback is rejected by Preconditions, and a callback already present is not
        // added twice.
        Preconditions.checkNotNull(callback);
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void release() {
        if (L.DEBUG) {
            L.logD(ADPlayer.this + "----ADPlayer--------release------>>>>>>>>>");
        }

        // Zeroes the point progress and empties the root view, but keeps the ad references, flags
        // and handler; pausing ads and clearing references is done by stop().
        resetPointADPlayerProgress();

        removePlayerViews();
    }

    public void releasePointAD() {
        // Only a point ad's creator is kept in adCreate, so this releases point ads only, and only
        // before stop() clears the field. Any Throwable from the SDK is caught.
        try {
            resetPointADPlayerProgress();
            if (adCreate != null) {
                adCreate.releasePoint();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {
        // Only the point-ad progress is reset; no view, flag or ad reference is touched.
        resetPointADPlayerProgress();
    }

    public void resetPointADPlayerProgress() {
        pointProgress = 0;
    }

    @Override
    public void resume() {
        // Resumes the stored splash, teaser or point ad according to the last position type; the
        // bumper types have no resume step. After stop() the ad fields are null, so only the
        // view-changed status is sent.
        if (L.DEBUG) {
            L.logD(ADPlayer.this + "----ADPlayer----resume----->>>>>>>>>");
        }

        try {
            // With no request accepted yet, nothing is resumed and no status is sent.
            if (adPositionType == null) {
                if (L.DEBUG) {
                    L.logD(this + "----ADPlayer----resume----adPositionType == null->>>>>>>>>");
                }
                return;
            }else if (adPositionType.equals(ADPositionType.AD_POSITION_TYPE_LAUNCH)) {//开屏
                if (splashAd != null) {
                    if (L.DEBUG) {
                        L.logD(this + "----ADPlayer----resume----splashAd----resumeAdPlay-->>>>>>>>>");
                    }
                    splashAd.resumeAdPlay();
                } else {
                    if (L.DEBUG) {
                        L.logD(this + "----ADPlayer----resume----splashAd == null->>>>>>>>>");
                    }
                }
            } else if (adPositionType.equals(ADPositionType.AD_POSITION_TYPE_START)
                    || adPositionType.equals(ADPositionType.AD_POSITION_TYPE_CHA_PING)
                    || adPositionType.equals(ADPositionType.AD_POSITION_TYPE_PLEASANT)) {//贴片
                if (teaserAd != null) {
                    if (L.DEBUG) {
                        L.logD(this + "----ADPlayer----resume----teaserAd----resumeAdPlay-->>>>>>>>>");
                    }
                    teaserAd.resumeAdPlay();
                } else {
                    if (L.DEBUG) {
                        L.logD(this + "----ADPlayer----resume----teaserAd--=== null-->>>>>>>>>");
                    }
                }
            } else if (adPositionType.equals(ADPositionType.AD_POSITION_TYPE_POINT)) {//打点
                if (aiAd != null) {
                    if (L.DEBUG) {
                        L.logD(this + "----ADPlayer----resume----aiAd--resumeAdPlay-->>>>>>>>>");
                    }
                    aiAd.resumeAdPlay();
                } else {
                    if (L.DEBUG) {
                        L.logD(this + "----ADPlayer----resume----aiAd--== null-->>>>>>>>>");
                    }
                }
            }
            // Sent for every non-null position type, even when no ad was resumed.
            notifyPlayerViewChanged();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAspectRatio(AspectRatio aspectRatio) {

    }

    @Override
    public void setDecode(Decode decode) {

    }

    @Override
    public void setDefinition(Definition definition) {

    }

    @Override
    public void setEnabled(boolean enabled) {
        // Read by playVideoUrl, the library callbacks and most SDK callbacks; while it is false,
        // later SDK events go unreported.
        this.enabled = enabled;
    }

    @Override
    public void setPlayerDimension(IPlayerDimension dimension) {
        // Ignored before init. Afterwards the new dimension is applied at once, using the mode
        // last stored by changeToFullScreen.
        if (configuration != null) {
            configuration.setPlayerDimension(dimension);

            updatePlayerSize(configuration.isFullScreen());
        }
    }

    @Override
    public void setPlayerSize(int width, int height) {
        // Sets an explicit size on both views, independent of the configuration's dimension, so a
        // later updatePlayerSize replaces it. Each view has its own try, so missing layout params
        // on one view do not stop the other from being resized.
        if (L.DEBUG) {
            L.logD(this + "#--------setPlayerSize--->>>>>width:"
                    + width + "---->>>height:" + height);
        }
        try {
            if (playerRootView != null) {
                ViewGroup.LayoutParams params = playerRootView.getLayoutParams();
                params.width = width;
                params.height = height;
                playerRootView.setLayoutParams(params);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (adView != null) {
                ViewGroup.LayoutParams adViewParams = adView.getLayoutParams();
                adViewParams.width = width;
                adViewParams.height = height;
                adView.setLayoutParams(adViewParams);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPlayRate(float rate) {

    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setPointADPlayerProgress(int progress) {
        // The value is returned unchanged from the point ad's getPlayTime; reset, release and
        // releasePointAD set it back to 0.
        this.pointProgress = progress;
    }

    @Override
    public void setStopped(boolean stopped) {
        // stop() sets this to true, and playVideoUrl refuses to run while it is true, so a host
        // must call setStopped(false) before the next play.
        this.stopped = stopped;
    }

    @Override
    public void setVolume(IPlayerVolume playerVolume) {
        // Stores the model, pushes it to the current ad media player when both exist, and notifies
        // the volume listeners even for a null model. adMediaPlayer is created only by splash and
        // teaser loads and is not cleared by stop(), so for bumper or point ads a change may reach
        // a player left by an earlier request.
        volume = playerVolume;
        if (adMediaPlayer != null && playerVolume != null) {
            adMediaPlayer.setVolume(playerVolume.getLeftVolume(), playerVolume.getRightVolume());
        }
        CallbackNotifier.notifyPlayerVolumeChanged(callbacks, playerVolume);
    }

    @Override
    public void start() {

    }

    @Override
    public List<AspectRatio> getAllAspectRatio() {
        return null;
    }

    @Override
    public List<Decode> getDecodeList() {
        return null;
    }

    @Override
    public List<Definition> getAllDefinition() {
        return null;
    }

    @Override
    public List<Float> getAllPlayRate() {
        return null;
    }

    @Override
    public long getBufferPercentage() {
        return 0;
    }

    @Override
    public AspectRatio getCurrentAspectRatio() {
        return null;
    }

    @Override
    public Decode getCurrentDecode() {
        return null;
    }

    @Override
    public Definition getCurrentDefinition() {
        return null;
    }

    @Override
    public float getCurrentPlayRate() {
        // Reports normal speed; setPlayRate has no effect on the ad.
        return 1;
    }

    @Override
    public void start(long startPos) {

    }

    @Override
    public void stop() {
        // Pauses splash, teaser and point ads; for the bumper types and any unmatched type, the
        // root view is emptied instead. Then the ad references and pending handler work are
        // dropped, BEFORE_STOP and STOP are sent, and stopped becomes true.
        if (L.DEBUG) {
            L.logD(ADPlayer.this + "----ADPlayer----1----stop------>>>>>>>>>");
        }

        if (adPositionType != null) {

            if (adPositionType.equals(ADPositionType.AD_POSITION_TYPE_LAUNCH)) {//开屏
                if (splashAd != null) {
                    if (L.DEBUG) {
                        L.logD(ADPlayer.this + "----ADPlayer----stop----开屏--pauseAdPlay--->>>>>>>>>");
                    }
                    splashAd.pauseAdPlay();
                }
            } else if (!this.adPositionType.equals(ADPositionType.AD_POSITION_TYPE_START)
                    && !this.adPositionType.equals(ADPositionType.AD_POSITION_TYPE_CHA_PING)
                    && !this.adPositionType.equals(ADPositionType.AD_POSITION_TYPE_PLEASANT)) {
                // Reached for every type other than launch and the three teaser types, so point
                // ads are split from the rest here.
                if (this.adPositionType.equals(ADPositionType.AD_POSITION_TYPE_POINT)) {//打点
                    if (L.DEBUG) {
                        L.logD(ADPlayer.this + "----ADPlayer----stop----角标广告--pauseAdPlay--->>>>>>>>>");
                    }
                    if (aiAd != null) {
                        aiAd.pauseAdPlay();
                    }
                } else {//其他
                    if (L.DEBUG) {
                        L.logD(ADPlayer.this + "----ADPlayer----stop-----其他广告直接remove--->>>>>>>>>");
                    }
                    // Bumper ads and unknown types are removed rather than paused, so resume has
                    // nothing to show for them.
                    removePlayerViews();
                }
            } else {//贴片
                if (L.DEBUG) {
                    L.logD(ADPlayer.this + "----ADPlayer----stop----贴片--pauseAdPlay--->>>>>>>>>");
                }
                if (teaserAd != null) {
                    teaserAd.pauseAdPlay();
                }
            }
        } else {
            if (L.DEBUG) {
                L.logD(this + "----ADPlayer---2-----stop----adPositionType is null-->>>>>>>>>");
            }
        }


        try {
            // After this, clickADView, resume and releasePointAD see no ad. The creator is cleared
            // as well, so releasePointAD must run before stop() to release a point ad.
            if (adCreate != null) {
                adCreate = null;
            }
            if (bumperAd != null) {
                bumperAd = null;
            }
            if (splashAd != null) {
                splashAd = null;
            }
            if (teaserAd != null) {
                teaserAd = null;
            }
            if (aiAd != null) {
                aiAd = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (handler != null) {
                // Removes every posted runnable, including a playVideoUrl still waiting from
                // loadLibraryThenPlay.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // One status object is reused for both events. Listeners receive the same instance
            // twice, first holding BEFORE_STOP and then STOP, so a listener that keeps the
            // reference sees STOP afterwards.
            PlayerStatus status = new PlayerStatus(ADPlayer.this.getPlayerType());
            status.status = PlayerStatusEnum.PLAYER_STATE_BEFORE_STOP;
            notifyStatus(status);

            status.status = PlayerStatusEnum.PLAYER_STATE_STOP;
            notifyStatus(status);

        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Set last, so a listener that checks isStopped while the two statuses go out still sees
        // false.
        setStopped(true);
    }


    @Override
    public void unregisterPlayerCallback(IPlayerCallback callback) {
        // Removing a callback that is not registered, or null, changes nothing.
        callbacks.remove(callback);
    }
}
