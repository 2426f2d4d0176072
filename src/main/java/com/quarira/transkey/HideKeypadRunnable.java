package com.quarira.transkey;

/** Masks the dialog keypad's last typed character when its show time is over. */
class HideKeypadRunnable implements Runnable {
    private final TransKeyDialog dialog;

    HideKeypadRunnable(TransKeyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.manualHide();
    }
}
