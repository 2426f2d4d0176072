package com.priretec.onepass.pattern.view;

/** 패턴 타이머가 끝났을 때: 입력판을 비우거나(0, 5) 잠근다(4). */
class TimeoutTask implements Runnable {
    final PatternAuthSession session;

    TimeoutTask(PatternAuthSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        if (session.authType == 4) {
            session.authView.doOverMaxWrongCnt(session.password, session.resultBundle);
            session.wipe();
        } else {
            session.authView.clearInput();
        }
    }
}
