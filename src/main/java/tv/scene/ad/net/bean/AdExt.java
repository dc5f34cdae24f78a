/*
 * Carries one ad's landing, tracking calls and count-down style, and flattens them into a Parcel
 * field by field rather than parceling the nested beans. writeToParcel and the Parcel constructor
 * must use the same fields in the same order: a presence byte and three landing fields, then a
 * tracking count (-1 for null), then each call's time and URL, then the style. A new field must be
 * added to both in step.
 */
package tv.scene.ad.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * Extension data of one ad: its click landing (dp), its tracking calls (tm) and the count-down
 * style ("1" = the app draws the count-down itself). Parcelable, so a landing activity can get it as
 * an extra.
 */
@Keep
public class AdExt implements Parcelable {
    private AdDp dp;
    private List<AdTm> tm;
    private String count_down_style;

    public AdExt() {
    }

    protected AdExt(Parcel in) {
        // A zero byte means no landing was written, so dp stays null.
        if (in.readByte() != 0) {
            dp = new AdDp();
            dp.setLdp(in.readString());
            dp.setLdp_type(in.readInt());
            dp.setOpen_type(in.readInt());
        }
        int count = in.readInt();
        // A count of -1 restores a null list, while 0 gives an empty one.
        if (count >= 0) {
            tm = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                AdTm adTm = new AdTm();
                adTm.setT(in.readInt());
                adTm.setUrl(in.readString());
                tm.add(adTm);
            }
        }
        count_down_style = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (dp != null ? 1 : 0));
        if (dp != null) {
            dest.writeString(dp.getLdp());
            dest.writeInt(dp.getLdp_type());
            dest.writeInt(dp.getOpen_type());
        }
        // -1 keeps a null list apart from an empty one; every AdTm element must be non-null, since
        // its getters are called directly.
        dest.writeInt(tm == null ? -1 : tm.size());
        if (tm != null) {
            for (AdTm adTm : tm) {
                dest.writeInt(adTm.getT());
                dest.writeString(adTm.getUrl());
            }
        }
        dest.writeString(count_down_style);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdExt> CREATOR = new Creator<AdExt>() {
        @Override
        public AdExt createFromParcel(Parcel in) {
            return new AdExt(in);
        }

        @Override
        public AdExt[] newArray(int size) {
            return new AdExt[size];
        }
    };

    public AdDp getDp() {
        return dp;
    }

    public void setDp(AdDp dp) {
        this.dp = dp;
    }

    public List<AdTm> getTm() {
        return tm;
    }

    public void setTm(List<AdTm> tm) {
        this.tm = tm;
    }

    public String getCount_down_style() {
        return count_down_style;
    }

    public void setCount_down_style(String count_down_style) {
        this.count_down_style = count_down_style;
    }
}
