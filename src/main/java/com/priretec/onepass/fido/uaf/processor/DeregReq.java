/*
 * Wraps a FIDO UAF deregistration request. fromJSON loads it from JSON and turns any parse error
 * into UAFException 101400. The getters expose the header app ID and the authenticators to remove.
 * getValidatedAuthenticators runs the request's own validation before returning that list, while
 * getAuthenticators returns it without any check.
 */
package com.priretec.onepass.fido.uaf.processor;

import com.priretec.onepass.fido.uaf.exception.InvalidException;
import com.priretec.onepass.fido.uaf.exception.UAFException;
import com.priretec.onepass.fido.uaf.protocol.DeregisterAuthenticator;
import com.priretec.onepass.fido.uaf.protocol.DeregistrationRequest;

/**
 * UAF contract: FIDO deregistration request
 */
public class DeregReq {

    /**
     * Created when the object is built and filled in place by fromJSON. getDeregReq and
     * getDeregistrationRequest both return this same object.
     */
    private DeregistrationRequest deregReq=new DeregistrationRequest();

    // ------------------------------------------------------------------------
    // Return my data
    // ------------------------------------------------------------------------
    public DeregistrationRequest getDeregReq() {
        return deregReq;
    }

    // ------------------------------------------------------------------------
    // Return the appID in the message header
    // ------------------------------------------------------------------------
    public String getAppID4() {
        return deregReq.getHeader().getAppID();
    }

    // ------------------------------------------------------------------------
    // Fill members of the class objects from its JSON representation.
    // ------------------------------------------------------------------------
    public void fromJSON(String jsonString)
    throws UAFException {
        try {
            deregReq.fromJSON(jsonString);
        } catch (Exception e) {
            throw new UAFException(101400, e.getMessage());
        }
    }

    // ------------------------------------------------------------------------
    // Return DeregisterAuthenticator[] in deregReq object
    // ------------------------------------------------------------------------
    public DeregisterAuthenticator[] getAuthenticators() {
        return deregReq.getAuthenticators();
    }

    public DeregistrationRequest getDeregistrationRequest() {
        return deregReq;
    }

    public DeregisterAuthenticator[] getValidatedAuthenticators()
    throws UAFException, InvalidException {
        // Validation failures propagate as thrown exceptions, so this path returns the
        // authenticators only after validate succeeds.
        deregReq.validate();
        return getAuthenticators();
    }
}
