package com.ixsavo.keeper.bean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * A brand name and its upper-case pinyin, ordered by the pinyin so the brand list can be grouped
 * by initial letter.
 */
public class HaoHan implements Comparable<HaoHan> {

    public String name;
    public String pinyin;

    public HaoHan(String name) {
        this.name = name;
        this.pinyin = getPinyin(name);
    }

    /**
     * Chinese characters become their first pinyin reading without tones (ü written as V), Latin
     * letters are upper-cased, anything else is kept as it is. For example 海信 gives HAIXIN and
     * Tcl gives TCL.
     */
    private static String getPinyin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else if (c >= 'a' && c <= 'z') {
                sb.append(Character.toUpperCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public int compareTo(HaoHan another) {
        return pinyin.compareTo(another.pinyin);
    }
}
