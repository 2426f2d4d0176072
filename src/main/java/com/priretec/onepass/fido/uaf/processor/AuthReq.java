package com.priretec.onepass.fido.uaf.processor;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.uaf.application.UAFDefine;
import com.priretec.onepass.fido.uaf.exception.InvalidException;
import com.priretec.onepass.fido.uaf.exception.UAFException;
import com.priretec.onepass.fido.uaf.protocol.AuthenticationRequest;
import com.priretec.onepass.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.onepass.fido.uaf.protocol.ChannelBinding;
import com.priretec.onepass.fido.uaf.protocol.FinalChallengeParams;
import com.priretec.onepass.fido.uaf.protocol.Policy;
import com.priretec.onepass.fido.uaf.protocol.TrustedFacets;
import com.priretec.onepass.struct.InfoQRPUSH;

public class AuthReq {
    private static final String CLASS_NAME = "AuthReq";

    private AuthenticationRequest authReq = new AuthenticationRequest();

    // list of auth authenticators in this platform
    private AuthenticatorInfo[] authInfos = null;

    // trusted facets list: parsed list of FacetID
    private TrustedFacets trustedFacets;

    // set when a trusted facets list was given but could not be parsed
    private boolean trustedFacetsUnreadable = false;

    // final challenge to be be returned to server, for authenticator signing
    private String fcp;

    // ------------------------------------------------------------------------
    // Constructor
    //    Note this is a stateful implementation.
    // ------------------------------------------------------------------------
    public AuthReq() {
        super();
    }

    // ------------------------------------------------------------------------
    // Decode an XOR-obfuscated string
    // ------------------------------------------------------------------------
    public static String decodeString( Object encodedObj )
    {
        String encodedStr = (String)encodedObj;
        int encodedLength = encodedStr.length();
        char[] decodedCharArray = new char[ encodedLength ] ;

        for (int encodedStrIndex = encodedLength - 1; encodedStrIndex >= 0; encodedStrIndex-- )
        {
            decodedCharArray[ encodedStrIndex ] = (char)( encodedStr.charAt( encodedStrIndex ) ^ 0x3c );

            if ((--encodedStrIndex) < 0) {
                break;
            }

            decodedCharArray[ encodedStrIndex ] = (char)( encodedStr.charAt( encodedStrIndex ) ^ 0x17 );
        }

        return new String( decodedCharArray ) ;
    }

    public String getChallenge() {
        return authReq.getChallenge();
    }

    // ------------------------------------------------------------------------
    // Fetch the object
    // ------------------------------------------------------------------------
    public AuthenticationRequest getAuthReq() {
        return authReq;
    }

    public Policy getPolicy() {
        return authReq.getPolicy();
    }

    // ------------------------------------------------------------------------
    // Return the operation in the message header
    // ------------------------------------------------------------------------
    public String getOp2() {
        return authReq.getHeader().getOp();
    }

    // ------------------------------------------------------------------------
    // Override the application ID from the one encoded in AuthenticationRequest
    // ------------------------------------------------------------------------
    public void setAppID(String overridingAppID ) {
        authReq.setAppID(overridingAppID );
    }

    public void setAuthInfos(AuthenticatorInfo[] authInfos ) {
        this.authInfos = authInfos;
    }

    // ------------------------------------------------------------------------
    // Check if the Policy in AuthenticationRequest is empty
    // ------------------------------------------------------------------------
    public boolean isPolicyEmpty() {
        return authReq.getPolicy().isEmpty();
    }


    // ------------------------------------------------------------------------
    // Check the facet ID, build the final challenge params and
    // match the platform's authenticators against the request policy
    // ------------------------------------------------------------------------
    public AuthenticatorInfo[][] matchAuthenticators(String appID, String tlsCert )
    throws UAFException,
    InvalidException {

        OnePassLogger.i( CLASS_NAME, InfoQRPUSH.decodeString(""),
                UAFDefine.decodeString(""));
        OnePassLogger.i( CLASS_NAME, InfoQRPUSH.decodeString(""),
                UAFDefine.decodeString("") + tlsCert );
        // This is a sanity check:  a complete parse on the request
        authReq.validate();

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

        String tmpString = authReq.getHeader().getAppID() ;
        if (tmpString != null) {
            fcParams.setAppID( tmpString );
        }
        else {
            fcParams.setAppID( appID );
        }

        fcParams.setChallenge(authReq.getChallenge());

        fcParams.setFacetID( appID );

        fcParams.setChannelBinding(cb);


        fcp = fcParams.toJSON();

        Policy policy = authReq.getPolicy();
        if (policy.getAccepted() == null) {
            // returning no matched authenticator so that
            // the search to authenticator can be skipped.
            return null;
        } else {

            return policy.findMatches(authInfos);
        }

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
            authReq.fromJSON(jsonString);
        } catch (Exception e) {
            throw new UAFException(101400, e.getMessage());
        }
    }

    // ------------------------------------------------------------------------
    // Return the appID in the message header
    // ------------------------------------------------------------------------
    public String getAppID2() {
        return authReq.getHeader().getAppID();
    }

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

    public static String decode(Object s) {
        return (String) s;
    }
}
