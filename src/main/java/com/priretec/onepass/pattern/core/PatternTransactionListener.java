package com.priretec.onepass.pattern.core;

import android.database.sqlite.SQLiteTransactionListener;

import com.priretec.onepass.common.logger.OnePassLogger;

/** 패턴 저장소 트랜잭션의 시작, 확정, 되돌림을 기록한다. */
class PatternTransactionListener implements SQLiteTransactionListener {
    final PatternDbManager manager;

    PatternTransactionListener(PatternDbManager manager) {
        this.manager = manager;
    }

    @Override
    public void onBegin() {
        OnePassLogger.d("PatternDbManager", "transaction", "begin");
    }

    @Override
    public void onCommit() {
        OnePassLogger.d("PatternDbManager", "transaction", "commit");
    }

    @Override
    public void onRollback() {
        OnePassLogger.d("PatternDbManager", "transaction", "rollback");
    }
}
