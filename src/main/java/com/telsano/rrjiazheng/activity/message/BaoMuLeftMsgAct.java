package com.telsano.rrjiazheng.activity.message;

import java.util.ArrayList;
import java.util.List;

public class BaoMuLeftMsgAct extends BaseLeftAuntMsgAct {
    @Override
    protected void buildTagGroups(List<TagGroup> tagGroups) {
        List<String> list1 = new ArrayList<>();
        for (String tab : new String[]{"35岁以下", "35-50岁", "50岁以上"}) {
            list1.add(tab);
        }
        tagGroups.add(new TagGroup("年龄", true, list1));

        List<String> list2 = new ArrayList<>();
        for (String tab : new String[]{"会带小孩", "会煲汤", "做饭好吃","会饲养宠物"}) {
            list2.add(tab);
        }
        tagGroups.add(new TagGroup("技能", false, list2));

        List<String> list3 = new ArrayList<>();
        for (String tab : new String[]{"两人家庭", "三口之家", "四口之家", "五口之家"}) {
            list3.add(tab);
        }
        tagGroups.add(new TagGroup("家庭人口", true, list3));

        List<String> list4 = new ArrayList<>();
        for (String tab : new String[]{"70平以下", "70-150平", "150-300平", "300平以上"}) {
            list4.add(tab);
        }
        tagGroups.add(new TagGroup("面积", true, list4));
    }
}
