/* Stand-in for the TV vendor's system API (not served): plain values for a device without the vendor TV services. */
package com.syvovio.tvos.model;

public class ChOsType {
    public enum EnumPanel3DType {
        PANEL_LCD_2D, PANEL_PDP_2D, PANEL_LCD_3D, PANEL_PDP_3D
    }

    public static class PanelInfo {
        public EnumPanel3DType mePanel3DType = EnumPanel3DType.PANEL_LCD_2D;
    }
}
