/*
 * Tags bumper media as a static bitmap or a dynamic file.
 */
package tv.scene.ad.opensdk.component.bumperad;

public enum BumperImageType {
    STATIC_IAMGE(1),
    DYNAMIC_IMAGE(2);

    private int code;

    private BumperImageType(int code) {
        this.code = code;
    }
}
