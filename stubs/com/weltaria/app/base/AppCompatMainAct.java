// Stand-in for the SDK's main activity base: sets the content layout and keeps the game id.
package com.weltaria.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public abstract class AppCompatMainAct extends FragmentActivity {
    private int gameId;

    public abstract int getContentViewLayoutId();

    public View getKeyboardBar() { return null; }

    public Activity getAct() { return this; }

    public void setGameId(int gameId) { this.gameId = gameId; }

    public String getGameName() { return getApplicationInfo().loadLabel(getPackageManager()).toString(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayoutId());
    }
}
