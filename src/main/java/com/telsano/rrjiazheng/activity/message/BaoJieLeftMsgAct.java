package com.telsano.rrjiazheng.activity.message;

import java.util.ArrayList;
import java.util.List;

public class BaoJieLeftMsgAct extends BaseLeftAuntMsgAct {


    @Override
    protected void buildTagGroups(List<TagGroup> tagGroups) {
        List<String> list1 = new ArrayList<>();
        for (String tab : new String[]{"自带工具", "自带梯子"}) {
            list1.add(tab);
        }
        tagGroups.add(new TagGroup("要求", false, list1));

        List<String> list2 = new ArrayList<>();
        for (String tab : new String[]{"70平以下", "70-150平", "150-300平", "300平以上"}) {
            list2.add(tab);
        }
        tagGroups.add(new TagGroup("面积", true, list2));
    }
}
