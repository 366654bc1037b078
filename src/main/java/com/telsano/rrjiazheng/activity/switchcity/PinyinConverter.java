/*
 * Converts Chinese text to lowercase, toneless pinyin through pinyin4j, using one shared instance
 * and one output format. getSpelling first checks the opening character against a fixed table of
 * place-name readings. If that character is listed, its table reading is used; every remaining
 * character is converted on its own.
 */
package com.telsano.rrjiazheng.activity.switchcity;

import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 汉字转拼音（小写、无声调），用于城市的索引字母和按拼音过滤
 */
public class PinyinConverter {

	private static final PinyinConverter INSTANCE = new PinyinConverter();

	/** 城市列表中有多个读音的首字，在地名中的读音 */
	private static final Map<Character, String> PLACE_READINGS = Map.of('广', "guang", '南', "nan", '长', "chang",
			'厦', "xia", '合', "he", '沈', "shen", '大', "da", '哈', "ha");

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinConverter() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static PinyinConverter getInstance() {
		return INSTANCE;
	}

	/** 每个汉字换成它的第一个读音，其余字符不变；城市名的首字用它的地名读音 */
	public String getSpelling(String text) {
		// Empty text skips the lookup and returns an empty string; for example, "长沙" takes "chang"
		// from the table, then "sha" from the converter, giving "changsha".
		String place = text.isEmpty() ? null : PLACE_READINGS.get(text.charAt(0));
		StringBuilder spelling = new StringBuilder(place == null ? "" : place);
		// substring(1) skips the first character only when the table has already spelled it.
		for (char c : text.substring(place == null ? 0 : 1).toCharArray()) {
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// pinyin4j returns null for non-Chinese characters such as digits or Latin letters, so
			// these are kept as they are; a character whose conversion throws is kept too.
			spelling.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
		}
		return spelling.toString();
	}
}
