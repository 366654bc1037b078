/*
 * Exercises the city picker activity against the test server: open() builds it and waits for its
 * adapter, shown() reads the city names the adapter holds, and pick() clicks a row by name. Tests
 * cover the letter-ordered list, returning a pick as the result and then showing it as recent on
 * the next open, and narrowing by typed characters or spelling. They also cover side-bar jumps,
 * map mode, which forwards the pick to AMapSearch and relays its result, and opening with the
 * server stopped.
 */
package com.telsano.rrjiazheng.activity.switchcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.activity.amap.AMapSearch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

public class SwitchCityATest extends ServerTest {

    private static SwitchCityA open(Intent intent) {
        SwitchCityA activity = Robolectric.buildActivity(SwitchCityA.class, intent).setup().get();
        // waitFor is given adapter != null so shown() and pick() never read a null adapter.
        waitFor(() -> activity.adapter != null);
        return activity;
    }

    private static List<String> shown(SwitchCityA activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            names.add(((City) activity.adapter.getItem(i)).getName());
        }
        return names;
    }

    private static void pick(SwitchCityA activity, String name) {
        ListView list = activity.findViewById(R.id.country_lvcountry);
        // indexOf returns -1 for a name that isn't shown, so the name must be in the current,
        // possibly filtered, list.
        int position = shown(activity).indexOf(name);
        // The row view is built straight from the adapter, and position is passed as both position
        // and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void listsCitiesByLetterAndReturnsThePickedOneThenShowsItAsRecent() {
        SwitchCityA activity = open(new Intent());
        List<String> names = shown(activity);
        // 28 cities from 北京市 (B) to 郑州市 (Z), in letter order.
        assertEquals(28, names.size());
        assertEquals("北京市", names.get(0));
        assertEquals("郑州市", names.get(names.size() - 1));
        // Before any pick, ll is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.ll).getVisibility());

        pick(activity, "杭州市");
        ShadowActivity shadow = shadowOf(activity);
        // Result code 1 with the name under listItemValue, and the activity finishes.
        assertEquals(1, shadow.getResultCode());
        assertEquals("杭州市", shadow.getResultIntent().getStringExtra("listItemValue"));
        assertTrue(activity.isFinishing());

        // A fresh instance shows 杭州市 in tv_city1 and keeps tv_city2 INVISIBLE, so the earlier pick
        // was stored across instances.
        SwitchCityA again = open(new Intent());
        waitFor(() -> "杭州市".equals(((TextView) again.findViewById(R.id.tv_city1)).getText().toString()));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.tv_city2).getVisibility());
    }

    @Test
    public void typedNameOrSpellingNarrowsTheList() {
        SwitchCityA activity = open(new Intent());
        TextView filter = activity.findViewById(R.id.filter_edit);

        // "州" matches anywhere in the name; the six cities come in letter order.
        filter.setText("州");
        assertEquals(List.of("福州市", "广州市", "杭州市", "兰州市", "苏州市", "郑州市"), shown(activity));
        // Latin text matches the spelling: "shang" leaves only 上海市.
        filter.setText("shang");
        assertEquals(List.of("上海市"), shown(activity));
        // A text with no match empties the list.
        filter.setText("东京");
        assertEquals(0, activity.cityListView.getAdapter().getCount());
        // Clearing the filter restores all 28.
        filter.setText("");
        assertEquals(28, shown(activity).size());
    }

    /** The cities under the letter that touching it on the side bar shows, as the list's rows head them. */
    private static List<String> sideBarSection(SwitchCityA activity, String letter) {
        View bar = activity.findViewById(R.id.sidrbar);
        // Aims at the middle of the letter's slot: the bar's height is split evenly over
        // SideBar.LETTERS, so for index i the y is (i + 0.5) × height / count; e.g. with 10
        // letters on a 500 px bar, index 2 gives y 125.
        float y = (Arrays.asList(SideBar.LETTERS).indexOf(letter) + 0.5f) * bar.getHeight() / SideBar.LETTERS.length;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, y, 0));
        // Runs the main looper for 20 ms so work posted by the touch runs before the list's
        // children are read.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        List<String> section = new ArrayList<>();
        String heading = null;
        // Only attached child rows are read; a visible catalog starts a new letter, and its
        // heading carries over to the rows after it until the next visible one.
        for (int i = 0; i < activity.cityListView.getChildCount(); i++) {
            View row = activity.cityListView.getChildAt(i);
            TextView catalog = row.findViewById(R.id.catalog);
            if (catalog.getVisibility() == View.VISIBLE) {
                heading = catalog.getText().toString();
            }
            if (letter.equals(heading)) {
                section.add(((TextView) row.findViewById(R.id.title)).getText().toString());
            }
        }
        return section;
    }

    @Test
    public void citiesAreFiledAndFoundUnderThePlaceNameReadingOfTheirFirstCharacter() {
        SwitchCityA activity = open(new Intent());
        // 长沙市 sits under C and 厦门市 under X, the place-name readings of their first characters.
        assertTrue(sideBarSection(activity, "C").contains("长沙市"));
        assertTrue(sideBarSection(activity, "X").contains("厦门市"));

        TextView filter = activity.findViewById(R.id.filter_edit);
        filter.setText("chang");
        assertEquals(List.of("长沙市"), shown(activity));
        // "xia" matches both 西安市 and 厦门市, in that order.
        filter.setText("xia");
        assertEquals(List.of("西安市", "厦门市"), shown(activity));
    }

    @Test
    public void mapModeHandsThePickOnToMapSearchAndRelaysItsResult() {
        // searchMap true selects map mode; returnResul 2 comes back as the request code for
        // AMapSearch.
        SwitchCityA activity = open(new Intent().putExtra("searchMap", true).putExtra("returnResul", 2));
        pick(activity, "上海市");

        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AMapSearch.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("上海市", next.intent.getStringExtra("city"));
        assertEquals(2, next.requestCode);

        Intent address = new Intent().putExtra("addressName", "人民广场");
        // A result with code 2 and an address comes back; the picker sets it as its own result
        // with the same code and extra.
        shadowOf(activity).receiveResult(next.intent, 2, address);
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("人民广场", shadowOf(activity).getResultIntent().getStringExtra("addressName"));
    }

    @Test
    public void withoutANetworkThePickerOpensWithAnEmptyList() {
        // The server is stopped before the build, so the test waits for loadingDialog to close
        // rather than for the adapter.
        server.stop();
        SwitchCityA activity = Robolectric.buildActivity(SwitchCityA.class, new Intent()).setup().get();
        waitFor(() -> !activity.loadingDialog.isShowing());
        assertEquals(0, ((ListView) activity.findViewById(R.id.country_lvcountry)).getCount());
    }
}
