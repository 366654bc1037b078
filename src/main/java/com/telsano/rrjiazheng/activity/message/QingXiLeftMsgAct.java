/*
 * Uses the base message page with its own input hint and a single multi-select requirements group,
 * so the tab row shows one all-corner tab.
 */
package com.telsano.rrjiazheng.activity.message;

import java.util.ArrayList;
import java.util.List;

public class QingXiLeftMsgAct extends BaseLeftAuntMsgAct {
    @Override
    protected String getInputHint() {
        return "给家政人捎句话...";
    }

    @Override
    protected void buildTagGroups(List<TagGroup> tagGroups) {
        List<String> list = new ArrayList<>();
        for (String tab : new String[]{"自带工具", "自带梯子"}) {
            list.add(tab);
        }
        tagGroups.add(new TagGroup("要求", false, list));
    }
}
