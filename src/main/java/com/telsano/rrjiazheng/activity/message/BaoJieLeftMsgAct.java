/*
 * Sets up the message page with two tag groups. The first is a multi-select requirements group
 * (own tools, own ladder); the second is a single-select floor-area group with four ranges.
 */
package com.telsano.rrjiazheng.activity.message;

import java.util.ArrayList;
import java.util.List;

public class BaoJieLeftMsgAct extends BaseLeftAuntMsgAct {


    @Override
    protected void buildTagGroups(List<TagGroup> tagGroups) {
        List<String> requirements = new ArrayList<>();
        for (String tab : new String[]{"自带工具", "自带梯子"}) {
            requirements.add(tab);
        }
        // The boolean is the single-select flag: false lets several requirement tags be chosen
        // together.
        tagGroups.add(new TagGroup("要求", false, requirements));

        List<String> areas = new ArrayList<>();
        for (String tab : new String[]{"70平以下", "70-150平", "150-300平", "300平以上"}) {
            areas.add(tab);
        }
        tagGroups.add(new TagGroup("面积", true, areas));
    }
}
