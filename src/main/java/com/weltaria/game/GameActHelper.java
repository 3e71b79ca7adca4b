package com.weltaria.game;

import com.feiyu.pro_android_comm.R;
import com.weltaria.common.UserApp;

/**
 * 敏感词检查，词表为资源 sensitive_words。
 */
public class GameActHelper {

    /**
     * @return the listed words found in the text: "" for none, "w" for one, "w1,w2" for several.
     */
    public static String checkSensitiveWord(String text) {
        StringBuilder found = new StringBuilder();
        for (String word : UserApp.curApp().getResources().getStringArray(R.array.sensitive_words)) {
            if (text.contains(word)) {
                found.append(found.length() == 0 ? "" : ",").append(word);
            }
        }
        return found.toString();
    }
}
