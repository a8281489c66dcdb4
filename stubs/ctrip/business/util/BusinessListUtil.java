// Stand-in for the host's list helper: copies a list, cloning each element that can be cloned.
package ctrip.business.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BusinessListUtil {
    public static ArrayList cloneList(List list) {
        ArrayList copy = new ArrayList();
        if (list == null) {
            return copy;
        }
        for (Object item : list) {
            copy.add(cloneItem(item));
        }
        return copy;
    }

    private static Object cloneItem(Object item) {
        if (item instanceof Cloneable) {
            try {
                Method clone = item.getClass().getMethod("clone");
                return clone.invoke(item);
            } catch (ReflectiveOperationException e) {
                return item;
            }
        }
        return item;
    }
}
