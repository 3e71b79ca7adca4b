package com.weltaria.game;

import com.sdk.helper.SdkHelper;

import java.util.HashMap;

/**
 * Reports the seconds played, with the game name that MainGameAct2 records on create.
 */
public class GameReporter {

    public static String gameName;

    public static void reportPlayTime(float seconds) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("game_name", gameName);
        params.put("play_time", seconds);
        SdkHelper.reportEvent("play_time", params);
    }
}
