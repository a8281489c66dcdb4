// Stand-in for the host's list helper: a copy of a list with each element cloned (generic form).
package ctrip.business.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> cloneList(List<T> list) {
        return (ArrayList<T>) BusinessListUtil.cloneList(list);
    }
}
