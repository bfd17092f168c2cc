/*
 * Checks with Robolectric, which supplies the Context, that the picker's change listener fires
 * only when setCurrentPosition moves the selection, with an out-of-range position clamped into the
 * list first, whatever the second argument.
 */
package com.mitezo.ienv.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelPickerTest {

    @Test
    public void firesOnlyWhenThePositionChangesAndKeepsItInTheList() {
        WheelPicker<String> picker = new WheelPicker<>(RuntimeEnvironment.getApplication());
        List<String> fired = new ArrayList<>();
        picker.setOnWheelChangeListener((item, position) -> fired.add(item + "@" + position));
        picker.setDataList(Arrays.asList("a", "b", "c"));

        picker.setCurrentPosition(0, false); // already there
        picker.setCurrentPosition(2, false);
        picker.setCurrentPosition(2, true);  // same again
        picker.setCurrentPosition(9, false); // clamps to 2: no change
        picker.setCurrentPosition(-4, false); // clamps to 0

        // Of the five calls, only the moves to 2 and back to 0 fire, in that order.
        assertEquals(Arrays.asList("c@2", "a@0"), fired);
    }
}
