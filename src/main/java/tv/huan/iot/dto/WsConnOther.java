/*
 * Holds the extra data returned with a successful connection, carried in WsConnResult as other: a
 * string list, the time point on the current day at which the boot-screen ad is not shown, and
 * four pull limits, per day, week, month and year.
 */
package tv.huan.iot.dto;

import java.io.Serializable;
import java.util.List;

/**
 * description:  连接成功时的其它消息
 */
public class WsConnOther implements Serializable{
    /**
     * Starts null, unlike the limit fields.
     */
    private List<String>  distActiveWL;
    /**当天不展示开机屏广告的时间点*/
    private Long  unInterstitialTime;
    /**
     * Each limit starts at 0L rather than null, so an unset limit reads as zero; a setter can
     * still store null.
     */
    private Long  limitPullDay  = 0L;
    private Long  limitPullWeek = 0L;
    private Long  limitPullMonth= 0L;
    private Long  limitPullYear = 0L;

    public WsConnOther() {
    }

    public List<String> getDistActiveWL() {
        return distActiveWL;
    }

    public Long getLimitPullDay() {
        return limitPullDay;
    }

    public Long getLimitPullMonth() {
        return limitPullMonth;
    }

    public Long getLimitPullWeek() {
        return limitPullWeek;
    }

    public Long getLimitPullYear() {
        return limitPullYear;
    }

    public Long getUnInterstitialTime() {
        return unInterstitialTime;
    }

    public void setDistActiveWL(List<String> distActiveWL) {
        this.distActiveWL = distActiveWL;
    }

    public void setLimitPullDay(Long limitPullDay) {
        this.limitPullDay = limitPullDay;
    }

    public void setLimitPullMonth(Long limitPullMonth) {
        this.limitPullMonth = limitPullMonth;
    }

    public void setLimitPullWeek(Long limitPullWeek) {
        this.limitPullWeek = limitPullWeek;
    }

    public void setLimitPullYear(Long limitPullYear) {
        this.limitPullYear = limitPullYear;
    }

    public void setUnInterstitialTime(Long unInterstitialTime) {
        this.unInterstitialTime = unInterstitialTime;
    }
}
