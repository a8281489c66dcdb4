// Stand-in for the host's keyed in-memory cache: values stored under enum keys.
package ctrip.android.basebusiness.pagedata;

import java.util.HashMap;
import java.util.Map;

public class BasicRepertoryCache<E> {
    private final Map<E, Object> values = new HashMap<>();

    public synchronized boolean contains(E key) {
        return values.containsKey(key);
    }

    public synchronized Object get(E key) {
        return values.get(key);
    }

    public synchronized void put(E key, Object value) {
        values.put(key, value);
    }
}
