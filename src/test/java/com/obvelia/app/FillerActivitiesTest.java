/*
 * Builds every filler activity class by name with Robolectric and expects each to have exactly one
 * view in its content frame. The names come from three patterns filled with seven ordinals, plus a
 * list of 21 further names, 42 classes in all. A missing class makes Class.forName throw and fails
 * the test.
 */
package com.obvelia.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FillerActivitiesTest {
    private static final String[] GROUPS = {
            "com.obvelia.app.firstgroup.%sStubActivity", "com.obvelia.app.secondgroup.%sPageActivity",
            "com.obvelia.app.thirdgroup.%sScreenActivity"};
    private static final String[] ORDINALS = {"First", "Second", "Third", "Fourth", "Fifth", "Sixth", "Seventh"};
    private static final String[] GALVEZO = {
            "xauroa0.Pxdjaa0", "xauroa0.Hifomb1", "xauroa0.Wlolsc2", "xauroa0.Gmxpwd3", "xauroa0.Pqgnwe4",
            "xauroa0.Qttnhf5", "xauroa0.Uqnskg6", "yaymyb1.Fmufia0", "yaymyb1.Jvsmgb1", "yaymyb1.Qesuoc2",
            "yaymyb1.Adsgjd3", "yaymyb1.Tpmjoe4", "yaymyb1.Jyrfhf5", "yaymyb1.Cyxgog6", "yhozkp15.Dfmtsa0",
            "yhozkp15.Hgaxjb1", "yhozkp15.Ylkplc2", "yhozkp15.Cbvdfd3", "yhozkp15.Spwoje4", "yhozkp15.Uzgrif5",
            "yhozkp15.Oxuoog6"};

    @Test
    public void everyFillerActivityOpensWithItsLayout() throws Exception {
        int opened = 0;
        // 3 patterns × 7 ordinals = 21 names, plus the 21 in GALVEZO = 42.
        for (String group : GROUPS) {
            for (String ordinal : ORDINALS) {
                opened += open(String.format(group, ordinal));
            }
        }
        for (String name : GALVEZO) {
            opened += open("com.galvezo.gjhdwh." + name + "Activity");
        }
        assertEquals(42, opened);
    }

    @SuppressWarnings("unchecked")
    private static int open(String className) throws Exception {
        // The cast is unchecked, so a class that is not an Activity fails later, not here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The class name is the failure message, so the failing activity is named.
        assertEquals(className, 1, content.getChildCount());
        // Always 1; a failing activity throws instead of returning 0.
        return 1;
    }
}
