/*
 * Message page where the user writes a note to the worker and can fill it from preset tags.
 * Subclasses add TagGroups in buildTagGroups, and loadTagGroups copies them into parallel
 * structures: tagNames and selectedTags by group index, options and the single-select flag by
 * group name. One TagFragment per group is paged by the ViewPager, and a row of tab TextViews
 * switches pages. A tag selection rewrites that group's slot in selectedTags and replaces the
 * EditText with all the slots joined. Back, img_back and btn_ok each return the EditText text as
 * extra "result" with result code 1.
 */
package com.telsano.rrjiazheng.activity.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 留言页面
 */

public abstract class BaseLeftAuntMsgAct extends FragmentActivity implements View.OnClickListener {

    private static final String TAG = "BaseLeftAuntMsgAct";

    private ViewPager viewPager;
    private EditText messageInput;
    private LinearLayout tagLayout;

    /**
     * Tab views in group order, so index i matches tagNames, selectedTags and fragments.
     */
    List<TextView> tagViews = new ArrayList<>();
    int normalColor;
    int selectedColor;

    /**
     * Group names in tab order; the maps below are keyed by these names, so two groups with the
     * same name would share one options list and flag while still getting two slots here.
     */
    protected List<String> tagNames = new ArrayList<>();
    protected Map<String, List<String>> tagOptions = new HashMap<>();
    protected Map<String, Boolean> tagSingleSelect = new HashMap<>();
    /**
     * One entry per group: "" when nothing is chosen, otherwise the tags joined by "," and ending
     * with ";".
     */
    protected List<String> selectedTags = new ArrayList<>();

    private List<TagFragment> fragments = new ArrayList<>();

    private List<TagGroup> tagGroups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tag fragments are built anew below and write to this activity; TagFragment (an inner
        // class given its tags in its constructor) cannot be re-created, so saved ones are not restored.
        super.onCreate(null);
        // The window feature must be requested before setContentView, which sets the content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_left_aunt_msg);
        // The order matters: fragments are built from the lists loadTagGroups fills, and initViews
        // needs tagNames for the tabs and fragments for the adapter.
        loadTagGroups();
        buildFragments();
        initViews();
    }

    private void buildFragments() {
        int i = 0;
        for (String tagName : tagNames) {
            // Each grid has 3 columns; i becomes the fragment's position, the index it uses into
            // selectedTags.
            TagFragment tagFragment = new TagFragment(i, tagOptions.get(tagName), 3, tagSingleSelect.get(tagName));
            fragments.add(tagFragment);
            i++;
        }
    }

    /**
     * Subclasses can override this to change the EditText hint.
     */
    protected String getInputHint() {
        return "给阿姨捎句话...";
    }

    protected void loadTagGroups() {
        buildTagGroups(tagGroups);
        for (int i = 0; i < tagGroups.size(); i++) {
            TagGroup tagGroup = tagGroups.get(i);
            tagNames.add(tagGroup.name);
            tagSingleSelect.put(tagGroup.name, tagGroup.singleSelect);
            // A "" slot is added for each group so that updateSelection can get and set by
            // position.
            selectedTags.add("");
            tagOptions.put(tagGroup.name, tagGroup.options);
        }
        validateTags();
    }

    /**
     * Fills the same structures directly with five fixed groups, without using TagGroup; each
     * group again gets a "" selection slot.
     */
    protected void initDefaultTags() {
        String[] tagNamesDefault = {"年龄", "户籍", "其他", "面积", "人口"};
        boolean[] tagSingleSelectDefault = {true, false, false, true, true};
        for (int i = 0; i < tagNamesDefault.length; i++) {
            tagNames.add(tagNamesDefault[i]);
            tagSingleSelect.put(tagNamesDefault[i], tagSingleSelectDefault[i]);
            selectedTags.add("");
        }

        List<String> ages = new ArrayList<>();
        for (String tab : new String[]{"35岁以下", "35-50岁", "50岁以上"}) {
            ages.add(tab);
        }
        tagOptions.put("年龄", ages);

        List<String> origins = new ArrayList<>();
        for (String tab : new String[]{"东北三省", "四川重庆", "江浙", "北京", "河北", "河南", "安徽", "山东", "甘肃", "山西", "陕西", "湖北", "湖南", "江西", "广东", "福建"}) {
            origins.add(tab);
        }
        tagOptions.put("户籍", origins);

        List<String> others = new ArrayList<>();
        for (String tab : new String[]{"会带小孩", "会煲汤", "做饭好吃","会饲养宠物"}) {
            others.add(tab);
        }
        tagOptions.put("其他", others);

        List<String> areas = new ArrayList<>();
        for (String tab : new String[]{"70平以下", "70-150平", "150-300平", "300平以上"}) {
            areas.add(tab);
        }
        tagOptions.put("面积", areas);

        List<String> householdSizes = new ArrayList<>();
        for (String tab : new String[]{"二人家庭", "三口之家", "四口之家", "五口之家"}) {
            householdSizes.add(tab);
        }
        tagOptions.put("人口", householdSizes);

        validateTags();
    }

    private void validateTags() {
    }

    private void initViews() {
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        tagLayout = (LinearLayout) findViewById(R.id.line_tag);
        viewPager = (ViewPager) findViewById(R.id.viewpager_tag);
        messageInput = (EditText) findViewById(R.id.et_msg);
        messageInput.setHint(getInputHint());

        createTagViews();

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setOnPageChangeListener(new TabPageListener(this));

        // A limit equal to the group count keeps every tag page's view alive while paging.
        viewPager.setOffscreenPageLimit(tagNames.size());
    }

    private void createTagViews() {
        selectedColor = getResources().getColor(R.color.title_bg);
        normalColor = Color.WHITE;
        // One group gets a single all-corner tab; several get left, center and right backgrounds
        // by position; zero groups shows a toast and adds no tabs.
        if (tagNames.size() == 1) {
            for (int i = 0; i < tagNames.size(); i++) {
                TextView button = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                button.setLayoutParams(params);
                button.setText(tagNames.get(i));
                button.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                button.setTextColor(selectedColor);
                button.setBackgroundResource(R.drawable.all_corner_bg);
                button.setActivated(true);
                tagViews.add(button);
                button.setOnClickListener(new TabClickListener(i));
                tagLayout.addView(button);
            }
        } else if (tagNames.size() > 1) {
            for (int i = 0; i < tagNames.size(); i++) {
                TextView button = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                button.setLayoutParams(params);
                button.setText(tagNames.get(i));
                button.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                button.setTextColor(R.drawable.head_txt_bg);
                // The first tab starts active to match the ViewPager's initial page 0.
                if (i == 0) {
                    button.setTextColor(selectedColor);
                    button.setBackgroundResource(R.drawable.left_corner_bg);
                    button.setActivated(true);
                } else if (i == tagNames.size() - 1) {
                    button.setBackgroundResource(R.drawable.right_corner_bg);
                    button.setActivated(false);
                    button.setTextColor(normalColor);
                } else {
                    button.setBackgroundResource(R.drawable.center_bg);
                    button.setActivated(false);
                    button.setTextColor(normalColor);
                }
                tagViews.add(button);
                button.setOnClickListener(new TabClickListener(i));
                tagLayout.addView(button);
            }
        } else {
            Toast.makeText(this, "没有配置标签", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and OK both return the current text to the caller.
            case R.id.img_back:
            case R.id.btn_ok:
                Intent intent = new Intent();
                String text = messageInput.getText().toString();
                intent.putExtra("result", text);
                // The result code is 1, not RESULT_OK, so callers must check for 1.
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        String text = messageInput.getText().toString();
        intent.putExtra("result", text);
        // The result must be set before super.onBackPressed(), which finishes the activity.
        setResult(1, intent);
        super.onBackPressed();
    }


    private class TabClickListener implements View.OnClickListener {
        int index;

        public TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            TextView clickedTab = (TextView) v;
            // Every tab is reset first, so exactly one tab is active after a click.
            for (TextView tab : tagViews) {
                tab.setActivated(false);
                tab.setTextColor(normalColor);
            }
            clickedTab.setActivated(true);
            clickedTab.setTextColor(selectedColor);
            viewPager.setCurrentItem(index, true);
        }
    }


    protected abstract void buildTagGroups(List<TagGroup> tagGroups);

    private class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // Returns the instances built in buildFragments, so the selections write into this
            // activity's fields.
            return fragments.get(index);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * A group of tags for one tab: singleSelect true means a new choice replaces the old one.
     */
    public static class TagGroup {
        String name;
        boolean singleSelect;
        List<String> options;

        public TagGroup(String name, boolean singleSelect, List<String> options) {
            this.name = name;
            this.singleSelect = singleSelect;
            this.options = options;
        }
    }

    public class TagFragment extends Fragment {
        int position;
        GridView gridView;
        List<String> tags = new ArrayList<>();
        boolean singleSelect;
        private List<Boolean> checked = new ArrayList<>();
        private int columns;
        private final String groupSeparator = ";";
        private final String tagSeparator = ",";

        /**
         * The tags list is kept by reference, not copied; checked starts with one false per tag.
         */
        public TagFragment(int position, List<String> tags, int columns, Boolean singleSelect) {
            super();
            this.tags = tags;
            this.columns = columns;
            for (String item : tags) {
                checked.add(false);
            }
            this.position = position;
            this.singleSelect = singleSelect;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_tag, container, false);
            gridView = (GridView) view.findViewById(R.id.gridview_tag);
            gridView.setNumColumns(columns);
            gridView.setOnItemClickListener(new FilterClickListener(this));

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_gridview_tag, R.id.single_txt, tags);

            gridView.setAdapter(adapter);
            return view;
        }

        /**
         * Rewrites one group's slot and then the whole message; position is the group index and
         * shadows the field. For example, in a multi-select group, selecting A gives "A;",
         * selecting B gives "A,B;", and deselecting A splits "A,B", keeps B and gives "B;". Tags
         * must not contain ',' or ';', since the slot is split and stripped on them.
         */
        final void updateSelection(int position, boolean selected, boolean singleSelect, String tag) {
            String info = selectedTags.get(position);
            if (selected) {
                if (singleSelect) {
                    info = tag + groupSeparator;
                } else if ("".equals(info)) {
                    info = tag + groupSeparator;
                } else {
                    // Drops the trailing ';' before appending ",tag;".
                    info = info.substring(0, info.length() - 1) + tagSeparator + tag + groupSeparator;
                }
            } else if (singleSelect) {
                info = "";
            } else {
                // Removes the ';' terminator so that only comma-joined tags are left to split.
                String cleanTag = info.replace(groupSeparator, "");
                if (cleanTag.contains(tagSeparator)) {
                    String[] split = cleanTag.split(tagSeparator);
                    Log.i(TAG, "tag>" + tag);
                    Log.d(TAG, "split>" + Arrays.toString(split));
                    String remainingTags = "";
                    for (int i = 0; i < split.length; i++) {
                        if (!split[i].equals(tag)) {
                            remainingTags += split[i] + tagSeparator;
                        }
                    }
                    info = remainingTags.substring(0, remainingTags.length() - 1) + groupSeparator;
                } else {
                    info = "";
                }
                Log.i(TAG, "info >" + info);
            }
            selectedTags.set(position, info);
            String msg = "";
            for (String string : selectedTags) {
                msg += string;
            }
            // Replaces the whole input, including any text the user typed, with the slots joined
            // in group order, e.g. "A,B;70-150平;".
            messageInput.setText(msg);
        }
    }


}
