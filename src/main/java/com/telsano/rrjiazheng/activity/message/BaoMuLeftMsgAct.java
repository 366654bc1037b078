package com.telsano.rrjiazheng.activity.message;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the message page with four tag groups in tab order: age, skills, household size and
 * floor area. All of them are single-select except skills. The list order fixes the tab order, the
 * fragment position and the order in which each group's chosen text appears in the message.
 */
public class BaoMuLeftMsgAct extends BaseLeftAuntMsgAct {
    @Override
    protected void buildTagGroups(List<TagGroup> tagGroups) {
        List<String> ages = new ArrayList<>();
        for (String tab : new String[]{"35岁以下", "35-50岁", "50岁以上"}) {
            ages.add(tab);
        }
        tagGroups.add(new TagGroup("年龄", true, ages));

        List<String> skills = new ArrayList<>();
        for (String tab : new String[]{"会带小孩", "会煲汤", "做饭好吃","会饲养宠物"}) {
            skills.add(tab);
        }
        // Skills is the only multi-select group here, so its chosen tags are joined with commas
        // inside its slot.
        tagGroups.add(new TagGroup("技能", false, skills));

        List<String> householdSizes = new ArrayList<>();
        for (String tab : new String[]{"两人家庭", "三口之家", "四口之家", "五口之家"}) {
            householdSizes.add(tab);
        }
        tagGroups.add(new TagGroup("家庭人口", true, householdSizes));

        List<String> areas = new ArrayList<>();
        for (String tab : new String[]{"70平以下", "70-150平", "150-300平", "300平以上"}) {
            areas.add(tab);
        }
        tagGroups.add(new TagGroup("面积", true, areas));
    }
}
