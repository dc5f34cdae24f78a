package dradelor.sdk.support.args;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of values passed between the app and the vendor layer.
 */
public class EsArray {
    private final List<Object> values = new ArrayList<>();

    public EsArray pushMap(EsMap map) {
        values.add(map);
        return this;
    }

    public int size() {
        return values.size();
    }

    public EsMap getMap(int index) {
        Object value = values.get(index);
        return value instanceof EsMap ? (EsMap) value : null;
    }
}
