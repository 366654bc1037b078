package com.telsano.rrjiazheng.activity.switchcity;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 汉字转拼音（小写、无声调），用于城市的索引字母和按拼音过滤
 */
public class MainHandler {

	private static final MainHandler INSTANCE = new MainHandler();

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private MainHandler() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static MainHandler getInstance() {
		return INSTANCE;
	}

	/** 每个汉字换成它的第一个读音，其余字符不变 */
	public String getSpelling(String text) {
		StringBuilder spelling = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (Exception e) {
				e.printStackTrace();
			}
			spelling.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
		}
		return spelling.toString();
	}
}
