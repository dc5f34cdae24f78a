/*
 * Names the two splash ad kinds, image and video, with integer codes.
 */
package tv.scene.ad.opensdk.component.splashad;

public enum AdType {
    IAMGE_AD(1),//图片
    VIDEO_AD(2);//视频

    private int code;
    private AdType(int code){
        this.code = code;
    }
}
