/*
 * Merges two nullable Boolean lists element by element with logical OR, falling back to whichever
 * list is usable.
 */
package edu.virginia.healthsystem.eras.android.util;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static List<Boolean> mergeBooleanList(@Nullable List<Boolean> list1, @Nullable List<Boolean> list2) {
        List<Boolean> returnList = null;

        // When both inputs are null, the result stays null.
        if (list1 == null && list2 == null) {
            // do nothing
        } else if (list1 == null) {
            returnList = list2;
        } else if (list2 != null && list1.size() == list2.size()) {
            returnList = new ArrayList<>(list1.size());
            for (int i = 0; i < list1.size(); i++) {
                returnList.add(i, list1.get(i) || list2.get(i));
            }
        } else {
            returnList = list1;
        }

        return returnList;
    }
}
