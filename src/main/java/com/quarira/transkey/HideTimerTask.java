package com.quarira.transkey;

/** Masks the keypad view's last typed character when its show time is over. */
class HideTimerTask implements Runnable {
    private final TransKeyView view;

    HideTimerTask(TransKeyView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.ReplaceLastCharToAsterisk();
    }
}
