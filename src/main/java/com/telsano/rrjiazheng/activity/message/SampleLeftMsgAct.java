/*
 * Supplies three fixed tag groups to the base activity: age, household origin and other skills.
 * Each group is filled by copying a string array into a new list.
 */
package com.telsano.rrjiazheng.activity.message;

import java.util.ArrayList;
import java.util.List;

public class SampleLeftMsgAct extends BaseLeftAuntMsgAct {

    //按照title分组
    @Override
    protected void buildTagGroups(List<TagGroup> tagGroups) {
        //年龄组
        List<String> ages = new ArrayList<>();
        String[] ageArr = {"35岁以下", "35-50岁", "50岁以上"};
        for (String s : ageArr) {
            ages.add(s);
        }
        // Only the age group gets true as the second argument; the two later groups pass false.
        tagGroups.add(new TagGroup("年龄", true, ages));
        //户籍
        List<String> origins = new ArrayList<>();
        String[] originArr = {"东北三省", "四川重庆", "江浙", "北京", "河北", "河南", "安徽", "山东"
                , "甘肃", "山西", "陕西", "湖北", "湖南", "江西", "广东", "福建"};
        for (String s : originArr) {
            origins.add(s);
        }
        tagGroups.add(new TagGroup("户籍", false, origins));
        //另外一组
        List<String> others = new ArrayList<>();
        String[] othersArr = {"会带小孩", "会煲汤", "做饭好吃", "会饲养宠物"};
        for (String s : othersArr) {
            others.add(s);
        }
        tagGroups.add(new TagGroup("其他", false, others));
    }

}
