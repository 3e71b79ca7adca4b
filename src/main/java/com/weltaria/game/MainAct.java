package com.weltaria.game;

import com.feiyu.pro_android_comm.OtherCallBack;

/**
 * The launcher activity: the game screen with its id and no handler of its own for calls from Dart.
 */
public class MainAct extends MainGameAct2 {

    @Override
    public int getGameId() {
        return 1;
    }

    @Override
    public OtherCallBack getOtherCallBack() {
        return null;
    }
}
