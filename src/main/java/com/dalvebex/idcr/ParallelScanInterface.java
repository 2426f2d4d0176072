package com.dalvebex.idcr;

import com.dalvebex.idcr.data.RequestTask;

public interface ParallelScanInterface<T> {
    T scan(RequestTask requestTask);
}
