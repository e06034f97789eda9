/*
 * Pins down ListUtils.mergeBooleanList. A null side returns the other list itself, equal sizes
 * give a new element-wise OR, and a size mismatch returns the first list untouched.
 */
package edu.virginia.healthsystem.eras.android.util;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class ListUtilsTest {

    @Test
    public void bothNullGiveNull() {
        assertNull(ListUtils.mergeBooleanList(null, null));
    }

    @Test
    public void nullFirstListGivesSecondList() {
        List<Boolean> list2 = Arrays.asList(true, false);
        // assertSame requires the very same instance back, not an equal copy.
        assertSame(list2, ListUtils.mergeBooleanList(null, list2));
    }

    @Test
    public void nullSecondListGivesFirstList() {
        List<Boolean> list1 = Arrays.asList(false, true);
        assertSame(list1, ListUtils.mergeBooleanList(list1, null));
    }

    @Test
    public void equalSizesGiveElementWiseOrInNewList() {
        List<Boolean> list1 = Arrays.asList(true, false, false, true);
        List<Boolean> list2 = Arrays.asList(false, false, true, true);
        List<Boolean> merged = ListUtils.mergeBooleanList(list1, list2);
        // Pairwise true|false, false|false, false|true and true|true give true, false, true, true.
        assertEquals(Arrays.asList(true, false, true, true), merged);
        assertNotSame(list1, merged);
        assertNotSame(list2, merged);
        // list1 still holds its own values afterwards, so the merge did not write into it.
        assertEquals(Arrays.asList(true, false, false, true), list1);
    }

    @Test
    public void sizeMismatchGivesFirstListUnchanged() {
        List<Boolean> list1 = Arrays.asList(false, false);
        // Sizes 2 and 3 differ, so no merge happens and list2's true values never reach list1.
        assertSame(list1, ListUtils.mergeBooleanList(list1, Arrays.asList(true, true, true)));
        assertEquals(Arrays.asList(false, false), list1);
    }
}
