package com.dalvebex.idcr;

import com.dalvebex.idcr.result.LoadResult;
import com.dalvebex.idcr.result.ScanResult;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Callable that forwards to a ScanCallable along with the queue and config it holds.
 * ParallelScanner sets both before submitting.
 */
public class ScanTask<T extends ScanResult> implements Callable<T> {

    public interface ScanCallable<T> {
        T call(LinkedBlockingQueue<LoadResult> modelQueue, ParallelScanner.Config config) throws Exception;
    }

    protected ScanCallable<T> scanInterface;
    protected LinkedBlockingQueue<LoadResult> modelQueue;
    protected ParallelScanner.Config config;

    /**
     * 객체 초리기 설정
     * setConfig() 설정 호출 필요
     * setModelQueue() 설정 호출 필요
     *
     * @param scanInterface ScanCallable<T> 객체
     */
    public ScanTask(ScanCallable<T> scanInterface) {
        // Queue and config stay null until their setters run.
        this.scanInterface = scanInterface;
    }

    /**
     * 객체 초기화 설정
     *
     * @param modelQueue    LinkedBlockingQueue<LoadResult> 객체
     * @param config        Config 객체
     * @param scanInterface ScanCallable<T> 객체
     */
    public ScanTask(LinkedBlockingQueue<LoadResult> modelQueue, ParallelScanner.Config config, ScanCallable<T> scanInterface) {
        // Only the queue is checked. A null config or scanInterface is accepted.
        if (modelQueue == null) {
            throw new IllegalArgumentException("Not initialized model queue");
        }

        this.modelQueue = modelQueue;
        this.config = config;
        this.scanInterface = scanInterface;
    }

    @Override
    public T call() throws Exception {
        // A null scanInterface throws NullPointerException here.
        return scanInterface.call(modelQueue, config);
    }

    /**
     * 객체 초기화 후 필요 시 사용할 수 있는 설정
     *
     * @param config {@link ParallelScanner.Config} instance
     */
    public void setConfig(ParallelScanner.Config config) {
        this.config = config;
    }

    /**
     * 객체 초기화 후 필요 시 사용할 수 있는 설정
     *
     * @param modelQueue model queue
     */
    public void setModelQueue(LinkedBlockingQueue<LoadResult> modelQueue) {
        this.modelQueue = modelQueue;
    }
}
