/*
 * Tests BaoJieLeftMsgAct, where tags in grids inside a view pager build the note text and OK
 * returns it. A recursive helper finds each tag wherever its grid sits. The second test checks
 * that the tags still work after the activity is recreated.
 */
package com.telsano.rrjiazheng.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.telsano.rrjiazheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LeftMsgTest {

    /** Taps the tag in whichever tag grid shows it. */
    private static void tap(View root, String tag) {
        if (root instanceof GridView) {
            GridView grid = (GridView) root;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (tag.equals(grid.getAdapter().getItem(i))) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), tag);
            }
        }
    }

    @Test
    public void tappedTagsBecomeTheNoteThatGoesBack() {
        BaoJieLeftMsgAct note = Robolectric.buildActivity(BaoJieLeftMsgAct.class).setup().get();
        // Idling lets the pager attach its pages so their grids are in the tree.
        shadowOf(Looper.getMainLooper()).idle();
        View pager = note.findViewById(R.id.viewpager_tag);
        tap(pager, "自带工具");
        tap(pager, "自带梯子");
        tap(pager, "70平以下");
        tap(pager, "70-150平");
        // Tags in one group join with commas and each group ends with a semicolon; the second area
        // tag replaced the first, and tapping a chosen tag again removes it.
        assertEquals("自带工具,自带梯子;70-150平;", ((EditText) note.findViewById(R.id.et_msg)).getText().toString());
        tap(pager, "自带工具");
        assertEquals("自带梯子;70-150平;", ((EditText) note.findViewById(R.id.et_msg)).getText().toString());
        note.findViewById(R.id.btn_ok).performClick();

        assertEquals(1, shadowOf(note).getResultCode());
        assertEquals("自带梯子;70-150平;", shadowOf(note).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void noteScreenTurnedWithTheDeviceStillTakesTags() {
        ActivityController<BaoJieLeftMsgAct> controller = Robolectric.buildActivity(BaoJieLeftMsgAct.class).setup();
        // recreate builds a new activity instance, as a device rotation does.
        controller.recreate();
        BaoJieLeftMsgAct note = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(note.findViewById(R.id.viewpager_tag), "自带梯子");
        assertEquals("自带梯子;", ((EditText) note.findViewById(R.id.et_msg)).getText().toString());
    }
}
