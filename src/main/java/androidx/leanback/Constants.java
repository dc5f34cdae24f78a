/*
 * Holds one mutable static switch shared across the process; it starts false.
 */
package androidx.leanback;

public class Constants {

    /**
     * 是否支持鼠标模式
     */
    public static boolean isSupportMouseModel = false;
}
