/*
 * Builds a small tree of selectable views through App commands and checks how the D-pad, centre
 * and back keys move the focus. Each change is reported as an onFocus, onBlur or onPress event.
 * Every test starts from the same tree, so the expected event lists follow from the positions,
 * indexes and exit level set in setUp.
 */
package com.valtavan.valtavan.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtavan.valtavan.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FocusNavigationTest {
    private App app;

    /**
     * Runs the commands in order and joins every reply line, so a test sees all the events the
     * whole sequence produced.
     */
    private List<String> run(String... commands) throws Exception {
        List<String> out = new ArrayList<>();
        for (String command : commands) {
            out.addAll(app.command(command));
        }
        return out;
    }

    /**
     * A screen holding a root with a sidebar (exit level 1, two indexed items in a column) and a
     * grid of three items placed by position; the grid's first item has the focus.
     */
    @Before
    public void setUp() throws Exception {
        app = App.start();
        // Commands read "view tag type props", "add parent children..." and "layout tag x y width
        // height". Inside the grid, a sits at (0,0), b at (120,0) to its right, and c at (0,60)
        // below a, which gives the moves the tests expect. The tree is hung under tag 0 only by
        // the last command.
        run("view 1 RNSScreenContainer",
                "view 2 RNSScreen {\"active\":true}",
                "view 3 RCTSelectableView {\"opts\":{\"name\":\"root\",\"is_selected\":true}}",
                "view 4 RCTSelectableView {\"opts\":{\"name\":\"sidebar\",\"exit\":1}}",
                "view 5 RCTSelectableView {\"opts\":{\"name\":\"home\",\"is_default\":true,\"orientation\":\"vertical\",\"index\":0}}",
                "view 6 RCTSelectableView {\"opts\":{\"name\":\"search\",\"orientation\":\"vertical\",\"index\":1}}",
                "view 7 RCTSelectableView {\"opts\":{\"name\":\"grid\",\"is_selected\":true}}",
                "view 8 RCTSelectableView {\"opts\":{\"name\":\"a\",\"is_selected\":true}}",
                "view 9 RCTSelectableView {\"opts\":{\"name\":\"b\"}}",
                "view 10 RCTSelectableView {\"opts\":{\"name\":\"c\"}}",
                "add 1 2", "add 2 3", "add 3 4 7", "add 4 5 6", "add 7 8 9 10",
                "layout 3 0 0 1000 800", "layout 4 10 10 100 300", "layout 5 0 0 100 50", "layout 6 0 60 100 50",
                "layout 7 200 10 600 300", "layout 8 0 0 100 50", "layout 9 120 0 100 50", "layout 10 0 60 100 50",
                "add 0 1");
    }

    @Test
    public void dpadMovesTheFocusByPositionAndByIndexAndEnterPresses() throws Exception {
        // Each move first focuses the new view, then blurs the old one.
        assertEquals(Arrays.asList("event onFocus 9 {}", "event onBlur 8 {}"), run("key KEYCODE_DPAD_RIGHT"));
        assertEquals(Arrays.asList("event onFocus 8 {}", "event onBlur 9 {}"), run("key KEYCODE_DPAD_LEFT"));
        assertEquals(Arrays.asList("event onFocus 10 {}", "event onBlur 8 {}"), run("key KEYCODE_DPAD_DOWN"));
        // nothing lies further down: the focus stays
        assertEquals(Arrays.asList(), run("key KEYCODE_DPAD_DOWN"));
        // leaving the grid to the left enters the sidebar at its default item
        assertEquals(Arrays.asList("event onFocus 4 {}", "event onFocus 5 {}", "event onBlur 7 {}", "event onBlur 10 {}"),
                run("key KEYCODE_DPAD_LEFT"));
        // Inside the sidebar, down follows the index order, from home (index 0) to search (index
        // 1).
        assertEquals(Arrays.asList("event onFocus 6 {}", "event onBlur 5 {}"), run("key KEYCODE_DPAD_DOWN"));
        assertEquals(Arrays.asList("event onPress 6 {}"), run("key KEYCODE_DPAD_CENTER"));
    }

    @Test
    public void backGoesToTheExitLevelThenLeavesTheApp() throws Exception {
        run("key KEYCODE_DPAD_RIGHT");
        List<String> events = run("key KEYCODE_BACK");
        // Back from b returns to the sidebar, the level marked exit 1, and focuses its default
        // item, home.
        assertEquals("event onFocus 5 {}", events.get(events.size() - 1));
        assertTrue(events.contains("event onBlur 9 {}"));
        assertFalse(app.activity.isFinishing());
        // already at the only exit: back goes to the activity
        assertEquals(Arrays.asList(), run("key KEYCODE_BACK"));
        // The second back produced no events and reached the activity, which is now finishing.
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void keysReachOnlyTheActiveScreen() throws Exception {
        // While screen 2 is inactive the key yields no events; once it is active again, the same
        // key moves the focus from a to b.
        assertEquals(Arrays.asList(), run("props 2 {\"active\":false}", "key KEYCODE_DPAD_RIGHT"));
        assertEquals(Arrays.asList("event onFocus 9 {}", "event onBlur 8 {}"), run("props 2 {\"active\":true}", "key KEYCODE_DPAD_RIGHT"));
    }
}
