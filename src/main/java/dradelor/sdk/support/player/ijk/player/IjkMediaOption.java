/*
 * Holds one option as a type tag plus both a long and a string slot. Only the slot matching the
 * type is meant to be read.
 */
package dradelor.sdk.support.player.ijk.player;

/**
 * One ijk player option: its category, name and value; type 0 carries a long value, type 1 a
 * string value.
 */
public class IjkMediaOption {
    /**
     * toString prints longValue only for 0, and stringValue for any other value, not just 1.
     */
    private int type;
    private int category;
    private String name;
    private long longValue;
    private String stringValue;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLongValue() {
        return longValue;
    }

    public void setLongValue(long longValue) {
        this.longValue = longValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    @Override
    public String toString() {
        // With name "mediacodec", type 0 and longValue 1, this gives "mediacodec=1". A null name
        // or stringValue prints as "null".
        return name + "=" + (type == 0 ? String.valueOf(longValue) : stringValue);
    }
}
