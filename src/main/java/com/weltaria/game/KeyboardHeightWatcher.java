package com.weltaria.game;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the window's visible frame on each layout. The part of the window below that frame is
 * the soft keyboard once it covers more than a fifth of the window; smaller parts are bars.
 */
public class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private KeyboardStatusListener listener;
    private int keyboardHeight;

    public interface KeyboardStatusListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide(int keyboardHeight);
    }

    public KeyboardHeightWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
    }

    public void start() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setOnKeyboardStatusChangeListener(KeyboardStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int height = rootView.getHeight() - frame.bottom;
        if (height < rootView.getHeight() / 5) {
            height = 0;
        }
        if (height == keyboardHeight || listener == null) {
            return;
        }
        keyboardHeight = height;
        if (height > 0) {
            listener.onKeyboardShow(height);
        } else {
            listener.onKeyboardHide(height);
        }
    }
}
