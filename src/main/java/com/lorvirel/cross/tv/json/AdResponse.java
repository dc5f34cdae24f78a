/*
 * Holds one advertisement record as private fields, each with one getter and one setter and no
 * other logic. The record covers an id and position code, content id, name and type, an advert
 * name, poster and focus image strings, online and offline times as longs, corner settings and
 * poster dimensions. Setters store values as given without any check, and fields never set keep
 * Java defaults: 0 for numbers and null for strings.
 */
package com.lorvirel.cross.tv.json;

public class AdResponse {

    private int id;
    private String positionCode;
    private int contentType;
    private String advertName;
    private String poster;
    private String focusImage;
    /**
     * Both times are plain longs. This class fixes no unit for them and does not check that
     * offlineDate comes after onlineDate.
     */
    private long onlineDate;
    private long offlineDate;
    private int contentId;
    private String contentName;
    /**
     * hasCorner is an int, not a boolean, so any value can be stored; cornerColor and
     * cornerContent are kept independently of it.
     */
    private int hasCorner;
    private String cornerColor;
    private String cornerContent;
    /**
     * specialType is a bare int with no set of allowed values defined here.
     */
    private int specialType;
    /**
     * Width and height are separate ints with no tie to the poster string, and both stay 0 when
     * unset.
     */
    private int posterWidth;
    private int posterHeight;

    public String getAdvertName() {
        return advertName;
    }

    public int getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCornerColor() {
        return cornerColor;
    }

    public String getCornerContent() {
        return cornerContent;
    }

    public String getFocusImage() {
        return focusImage;
    }

    public int getHasCorner() {
        return hasCorner;
    }

    public int getId() {
        return id;
    }

    public long getOfflineDate() {
        return offlineDate;
    }

    public long getOnlineDate() {
        return onlineDate;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public String getPoster() {
        return poster;
    }

    public int getPosterHeight() {
        return posterHeight;
    }

    public int getPosterWidth() {
        return posterWidth;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCornerColor(String cornerColor) {
        this.cornerColor = cornerColor;
    }

    public void setCornerContent(String cornerContent) {
        this.cornerContent = cornerContent;
    }

    public void setFocusImage(String focusImage) {
        this.focusImage = focusImage;
    }

    public void setHasCorner(int hasCorner) {
        this.hasCorner = hasCorner;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOfflineDate(long offlineDate) {
        this.offlineDate = offlineDate;
    }

    public void setOnlineDate(long onlineDate) {
        this.onlineDate = onlineDate;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setPosterHeight(int posterHeight) {
        this.posterHeight = posterHeight;
    }

    public void setPosterWidth(int posterWidth) {
        this.posterWidth = posterWidth;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }
}
