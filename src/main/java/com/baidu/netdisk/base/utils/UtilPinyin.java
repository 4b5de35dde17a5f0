/*
 * Converts Chinese characters to pinyin through a native lookup that returns indexes into a fixed
 * syllable table. toPinyin appends the syllable for each matched character and copies the other
 * characters, normalizing their case so each word starts with a capital. getPinyinInitial builds
 * on toPinyin and replaces results that start with neither a digit nor a letter with "#". The
 * native library must load when the class initializes, before any conversion runs.
 */
package com.baidu.netdisk.base.utils;

import android.text.TextUtils;

/**
 * 该类提供汉字转拼音的功能
 */
public class UtilPinyin {

    public static String TAG = "UtilPinyin";
    /**
     * Syllables are indexed by the value getJniPinyin returns, and each entry is capitalized, so
     * every converted character starts a new capitalized word.
     */
    public static String[] pinyinTable = {
        "Zhuang", "Shuang", "Chuang", "Shang", "Zhong", "Sheng", "Xiang", "Cheng", "Liang", "Chang", "Zheng",
        "Jiang", "Chong", "Guang", "Zhang", "Zhuan", "Qiang", "Chuan", "Huang", "Niang", "Kuang", "Xiong", "Qiong",
        "Shuai", "Zhuai", "Chuai", "Jiong", "Shuan", "Shuo", "Zhan", "Shui", "Qing", "Tian", "Neng", "Xiao", "Nian",
        "Yong", "Yang", "Mian", "Shen", "Fang", "Dang", "Qian", "Xian", "Jing", "Hang", "Cong", "Dian", "Jian",
        "Tong", "Dong", "Ding", "Shou", "Ming", "Zhen", "Quan", "Guan", "Deng", "Gong", "Bian", "Bing", "Biao",
        "Ting", "Pian", "Zong", "Rang", "Ying", "Yuan", "Ping", "Kong", "Xing", "Shao", "Geng", "Jiao", "Wang",
        "Shan", "Kuai", "Feng", "Zhao", "Lian", "Suan", "Tiao", "Hong", "Zhou", "Shei", "Ling", "Rong", "Chan",
        "Huan", "Ceng", "Gang", "Zhun", "Chen", "Xuan", "Song", "Duan", "Chao", "Leng", "Meng", "Peng", "Diao",
        "Tuan", "Mang", "Huai", "Luan", "Guai", "Reng", "Liao", "Chai", "Bang", "Chun", "Tang", "Ruan", "Pang",
        "Long", "Kang", "Zhui", "Nong", "Shun", "Zhuo", "Zeng", "Ning", "Lang", "Zhua", "Cang", "Chou", "Niao",
        "Chui", "Piao", "Qiao", "Juan", "Miao", "Kuan", "Heng", "Nuan", "Teng", "Sang", "Zang", "Zuan", "Zhai",
        "Shua", "Seng", "Beng", "Weng", "Keng", "Shai", "Cuan", "Nang", "Chuo", "Zhei", "Shi", "Zai", "Ren", "You",
        "Zhe", "Lai", "Dao", "Jiu", "Men", "Wei", "Xia", "Yao", "Guo", "Hua", "Chu", "Dei", "Hui", "Kan", "Dui",
        "Mei", "Xin", "Hao", "Hou", "Dou", "Hai", "Ran", "Jia", "Wen", "Xue", "Duo", "Zhi", "Zuo", "Kai", "Suo",
        "Tou", "Hen", "Xie", "Ben", "Dan", "Jin", "Fen", "Lao", "Yin", "San", "Zou", "Zui", "Gei", "Zhu", "Bei",
        "Wai", "Gao", "Yan", "Yue", "Tai", "Gan", "Bie", "Cai", "Jun", "Jue", "Kou", "Bai", "Min", "Lun", "Zen",
        "Nei", "Que", "Jie", "Huo", "Shu", "Dai", "Che", "Qin", "Wan", "Nan", "Chi", "Fan", "Gai", "Bao", "Fei",
        "Gen", "Qie", "Man", "Liu", "Zao", "Hei", "Lin", "She", "Qiu", "Ban", "Luo", "Cun", "Lei", "Tan", "Yun",
        "Sui", "Cen", "Cuo", "Kao", "Lie", "Gou", "Pin", "Sha", "Nin", "Lou", "Mao", "Cha", "Fou", "Xiu", "Tui",
        "Pao", "Nao", "Mou", "Ruo", "Dun", "Gui", "Tao", "Mai", "Qun", "Lan", "Cao", "Pai", "Ken", "Lue", "Han",
        "Pan", "Hun", "Tie", "Rou", "Niu", "Xun", "Pei", "Sun", "Tuo", "Nuo", "Kuo", "Zha", "Gua", "Nai", "Zan",
        "Kun", "Sen", "Sai", "Mie", "Zun", "Can", "Lia", "Sao", "Gun", "Diu", "Qia", "Rui", "Die", "Rao", "Cui",
        "Sou", "Run", "Bin", "Kui", "Zei", "Kua", "Pen", "Tun", "Cou", "Ang", "Nie", "Nen", "Miu", "Pie", "Pou",
        "Nue", "Tei", "Dia", "Nou", "Kei", "Den", "Rua", "Eng", "Yi", "De", "Wo", "Le", "Bu", "Ta", "Ge", "Ni",
        "Da", "Zi", "Di", "Na", "Ye", "He", "Li", "Ke", "Fa", "Me", "Qu", "Ba", "Er", "Ne", "Ma", "Qi", "Mu",
        "Ru", "Yu", "Ri", "Wu", "Ti", "Ji", "Nv", "Ci", "Xi", "Ai", "An", "Bi", "Se", "Lu", "Si", "Te", "Xu",
        "Du", "La", "Fu", "Hu", "Ze", "Ju", "Gu", "Pa", "Re", "Zu", "Tu", "Ku", "Su", "Ya", "Po", "Mi", "Pi",
        "Ha", "Mo", "Fo", "Bo", "Ka", "Lv", "Za", "Pu", "Ce", "Ao", "En", "Ou", "Nu", "Wa", "Cu", "Sa", "Ca",
        "Ga", "Lo", "Yo", "Ei", "A", "E", "O"
    };

    public static final int DEFAULT_LIMIT = 20;
    static {
        // Runs once at class initialization; if the library cannot be loaded, the class cannot be
        // used and no native lookup is possible.
        System.loadLibrary("jni-pinyin");
    }

    /**
     * 把汉字转换为拼音
     * @param str 源字符串
     * @return 转换后的字符串
     */
    public static String toPinyin(final String str) {
        // Null or empty input gives null, not an empty string.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // True at the start of the string, after a syllable and after a space, so the next plain
        // letter is uppercased.
        boolean needTransToUpper = true;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            int pinyinIndex = getJniPinyin(str.codePointAt(i));
            // An index of 0, for example, appends "Zhuang" and re-arms capitalization for the
            // following character.
            if (pinyinIndex >= 0 && pinyinIndex < pinyinTable.length) {
                sb.append(pinyinTable[pinyinIndex]);
                needTransToUpper = true;
                continue;
            }

            // An index at or beyond the table length matches neither branch, so that character is
            // left out of the result.
            if (pinyinIndex < 0) { //不需要转换拼音的字符
                char ch = str.charAt(i);
                // Plain text is re-cased per word: "ab cd" becomes "Ab Cd" and "ABC" becomes
                // "Abc".
                if (needTransToUpper) {
                    if (ch >= 'a' && ch <= 'z') {
                        ch += 'A' - 'a';
                    }
                } else {
                    if (ch >= 'A' && ch <= 'Z') {
                        ch += 'a' - 'A';
                    }

                }
                sb.append(ch);
                // Only a space re-arms capitalization; any other copied character makes later
                // letters lowercase.
                needTransToUpper = (' ' == ch);
            }

        }
        return sb.toString();
    }

    /**
     * 获取字符串的拼音, 首字符既不是数字也不是字母时返回 "#"
     * @param str 源字符串
     * @return 转换后的字符串
     */
    public static String getPinyinInitial(final String str) {
        // Passes null through for null or empty input, and also when the conversion produces
        // nothing.
        String spell = toPinyin(str);
        if (TextUtils.isEmpty(spell)) {
            return null;
        }
        char firstChar = spell.charAt(0);
        // Returns the whole converted string, not only its first letter; a result such as "-Ab" is
        // reported as "#".
        if (!Character.isDigit(firstChar) && !Character.isLetter(firstChar)) {
            return "#";
        } else {
            return spell;
        }

    }

    // 返回字符在 pinyinTable 中的下标, 负数表示无对应拼音
    public static native int getJniPinyin(final int str);
}
