package tv.scene.ad.net.bean;

import androidx.annotation.Keep;

/**
 * A reason a viewer can give for not wanting an ad.
 */
@Keep
public class FilterWords {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
