package com.ai.suite.license;

import com.eltenor.appiron.suite.service.SuiteService;

/**
 * Provides the suite service binder
 */
public class SuiteServiceBinder extends SuiteServiceStub
{
    public final SuiteService service;

    /**
     * Constructor
     *
     * @param svc the service instance
     */
    public SuiteServiceBinder(SuiteService svc)
    {
        this.service = svc;
    }

    @Override
    public String getResult()
    {
        return service.getDetectResult();
    }
}
