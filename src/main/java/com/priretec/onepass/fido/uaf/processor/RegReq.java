package com.priretec.onepass.fido.uaf.processor;

import com.priretec.onepass.fido.uaf.exception.InvalidException;
import com.priretec.onepass.fido.uaf.exception.UAFException;
import com.priretec.onepass.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.onepass.fido.uaf.protocol.ChannelBinding;
import com.priretec.onepass.fido.uaf.protocol.FinalChallengeParams;
import com.priretec.onepass.fido.uaf.protocol.Policy;
import com.priretec.onepass.fido.uaf.protocol.RegistrationRequest;
import com.priretec.onepass.fido.uaf.protocol.TrustedFacets;

public class RegReq {

    private RegistrationRequest	regReq = new RegistrationRequest();

    // list of auth authenticators in this platform
    private AuthenticatorInfo[] authInfos;

    // trusted facets list: parsed
    private TrustedFacets trustedFacets;

    // set when a trusted facets list was given but could not be parsed
    private boolean trustedFacetsUnreadable = false;

    // final challenge to be be returned to server, for authenticator signing
    private String fcp;

    public String getChallenge() {
        return regReq.getChallenge();
    }

    public Policy getPolicy() {
        return regReq.getPolicy();
    }

    public RegistrationRequest getRegReq() {
        return regReq;
    }

    // ------------------------------------------------------------------------
    // Get the operation in the message header
    // ------------------------------------------------------------------------
    public String getOp3() {
        return regReq.getHeader().getOp();
    }

    // ------------------------------------------------------------------------
    // Set trusted facets string
    // ------------------------------------------------------------------------
    public void setTrustedFacets(String input) {
        try {
            this.trustedFacets	= TrustedFacets.fromJSON(input);
            this.trustedFacetsUnreadable = false;
        } catch (UAFException e) {
            this.trustedFacets = null;
            this.trustedFacetsUnreadable = (input != null);
            e.printStackTrace();
        }

    }

    // ------------------------------------------------------------------------
    // Set authenticator_info structure
    // ------------------------------------------------------------------------
    public void setAuthInfos(AuthenticatorInfo[] authInfos2) {
        this.authInfos = new AuthenticatorInfo[authInfos2.length];

        this.authInfos = authInfos2;
    }

    // ------------------------------------------------------------------------
    // Match the platform's authenticators against the request policy,
    // check the facet ID and build the final challenge params
    // ------------------------------------------------------------------------
    public AuthenticatorInfo[][] matchAuthenticators(String appID, String tlsCert )
    throws UAFException,
    InvalidException {
        // This is a sanity check:  a complete parse on the request
        regReq.validate();

        Policy policy = regReq.getPolicy();

        AuthenticatorInfo[][] result = policy.findMatches(authInfos);

        // input: trustedfaces
        if (trustedFacetsUnreadable) {
            throw new UAFException(208014);
        }
        if (trustedFacets != null) {
            if ( trustedFacets.verifyFacetID(appID) == false )
            {
                // integrity violated!
                throw new UAFException(208014);
            }

        }

        // parse TLS cert. binding data, if any
        // callee could feed bad TLS cert.
        ChannelBinding cb = new ChannelBinding();
        if (tlsCert != null)
            cb.fromJSON( tlsCert );

        // Create the final challenge params
        FinalChallengeParams fcParams = new FinalChallengeParams();

        String tmpString = regReq.getHeader().getAppID() ;
        if (tmpString != null) {
            fcParams.setAppID( tmpString );
        }
        else {
            fcParams.setAppID( appID );
        }

        fcParams.setChallenge( regReq.getChallenge() );

        fcParams.setFacetID( appID );

        fcParams.setChannelBinding(cb);


        this.fcp = fcParams.toJSON();

        return result;

    }

    public String getFcp() {
        return fcp;
    }

    // ------------------------------------------------------------------------
    // Fill members of the class from its JSON representation.
    // ------------------------------------------------------------------------
    public void fromJSON(String jsonString)
    throws UAFException {
        try {
            regReq.fromJSON(jsonString);
        } catch (Exception e) {
            throw new UAFException(101400, e.getMessage());
        }
    }

    // ------------------------------------------------------------------------
    // Return the appID in the message header
    // ------------------------------------------------------------------------
    public String getAppID5() {
        return regReq.getHeader().getAppID();
    }

    // ------------------------------------------------------------------------
    // Override the application ID from the one encoded in RegReq
    // ------------------------------------------------------------------------
    public void setAppID(String overridingAppID ) {
        regReq.setAppID(overridingAppID );
    }
}
