/*
 * Parses and checks a FIDO UAF registration response and exposes its parts. parseResponse must run
 * before the other readers. It builds regResp, decodes the final challenge params into fcp,
 * requires the header op to be Reg and at least one assertion, then copies the assertions and
 * parses each one's TLV data. verifyServerData recomputes the server data HMAC from a secret and
 * the challenge in fcp and returns a code instead of throwing. Metadata, a server policy and
 * server-side challenge params are kept through setters, and two flags can switch path validation
 * and channel binding off.
 */
package com.priretec.onepass.fido.uaf.processor;

import com.priretec.onepass.config.OnePassConstants;
import com.priretec.onepass.fido.uaf.application.UAFDefine;
import com.priretec.onepass.fido.uaf.exception.InvalidException;
import com.priretec.onepass.fido.uaf.exception.UAFException;
import com.priretec.onepass.fido.uaf.metadata.MetadataStatement;
import com.priretec.onepass.fido.uaf.protocol.AAIDList;
import com.priretec.onepass.fido.uaf.protocol.AuthenticatorRegistrationAssertion;
import com.priretec.onepass.fido.uaf.protocol.FinalChallengeParams;
import com.priretec.onepass.fido.uaf.protocol.Policy;
import com.priretec.onepass.fido.uaf.protocol.RegistrationResponse;
import com.priretec.onepass.fido.uaf.protocol.ServerData;

import java.util.ArrayList;
import java.util.Map;

/**
 * UAF contract: FIDO registration response
 */
public class RegResp {

    /**
     * Null until parseResponse runs, and countAssertions and the header getters dereference it.
     */
    private RegistrationResponse regResp = null;
    /**
     * Each parseResponse appends to this list, and nothing clears it.
     */
    private ArrayList<AuthenticatorRegistrationAssertion>
    assertions = new ArrayList<AuthenticatorRegistrationAssertion>(); // all assertions

    private Map<String, MetadataStatement>   mStatements;
    private Policy serverPolicy;

    /**
     * This flag and channelBindingOn both start true and can only be turned off, through their
     * disable methods.
     */
    private boolean	 pathValidationOn = true;
    private boolean	 channelBindingOn = true;


    private FinalChallengeParams fcp;
    private FinalChallengeParams fcpFromServer;

    // ------------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------------
    public RegResp() {
        super();
    }

    // ------------------------------------------------------------------------
    // Load assertions
    // ------------------------------------------------------------------------
    private void addAssertions(AuthenticatorRegistrationAssertion[] inArray) {
        // Private, so assertions enter the list only through parseResponse, after the message has
        // passed its checks.
        for (int i = 0; i < inArray.length; i ++)
            this.assertions.add( inArray[i] );
    }

    // ------------------------------------------------------------------------
    // Return number of assertions in this response
    // ------------------------------------------------------------------------
    public int countAssertions() {
        // Counts from the parsed message, not from the accumulated list.
        return regResp.getAssertions().length;
    }

    // ------------------------------------------------------------------------
    // Verify the HMAC of sever data
    // ------------------------------------------------------------------------
    public int verifyServerData(String serverSecret, String algorithm) {

        // compute HMAC from server side persisted data
        ServerData serverData2 = new ServerData(serverSecret, getChallenge());

        // The header's serverData is the HMAC being checked. It is compared with a value
        // recomputed from serverSecret and the fcp challenge, so parseResponse must already have
        // set fcp.
        String hmacStrComputerAtFIDOServer = regResp.getHeader().getServerData();

        if ( serverData2.verifyHMAC(hmacStrComputerAtFIDOServer, algorithm) == false)
        {
            // HMAC computed at server does NOT match the same
            int error = 201491;
            // 0 means the HMACs match, and 201491 means they differ.
            return error ;
        }


        return 0;

    }

    // ------------------------------------------------------------------------
    // Return AAIDList
    // ------------------------------------------------------------------------
    public AAIDList getAAIDList() {
        AAIDList myAAIDList = new AAIDList();
        int i = 0;

        while ( i < assertions.size() )
        {
            // AAIDs are added one per assertion in list order, and this loop keeps duplicates.
            myAAIDList.addAAID( assertions.get(i).getAAID() );
            i++;

        }

        return myAAIDList;
    }

    // ------------------------------------------------------------------------
    // Return the final challenge parameters
    // ------------------------------------------------------------------------
    public FinalChallengeParams getFcp() {
        return fcp;
    }

    // ------------------------------------------------------------------------
    // Return the appID in the message header
    // ------------------------------------------------------------------------
    public String getAppID6() {
        return regResp.getHeader().getAppID();
    }

    // ------------------------------------------------------------------------
    // Disable path validation
    // ------------------------------------------------------------------------
    public void disablePathValidation() {
        pathValidationOn = false;
    }

    public void setFcpFromServer(FinalChallengeParams fcpFromServer) {
        this.fcpFromServer = fcpFromServer;
    }

    public void setServerPolicy(Policy serverPolicy2) {
        this.serverPolicy = serverPolicy2;
    }


    // -----------------------------------------------------------------------
    // Parse the JSON representation of the message into structured
    // array of assertions, and validate.
    //
    // ------------------------------------------------------------------------
    public void parseResponse(String message)
    throws UAFException {
        // A fresh response object is made on each call, while the assertions list carries over
        // from earlier calls.
        regResp = new RegistrationResponse();
        try {
            // JSON: parse
            regResp.fromJSON(message);

        }  catch (Exception e) {
            throw new UAFException(101400, e.getMessage());
        }
        try {
            // JSON: validate
            regResp.validate();

        } catch (InvalidException e) {
            throw new UAFException(101400, e.getMessage());
        }

        // Upcheck: op should be "Reg"
        String OP_EXPECTED = "Reg";
        String op = regResp.getHeader().getOp();
        // The op must match Reg exactly, including case; any other op raises 101400.
        if ( !op.equals(OP_EXPECTED) )
            throw new UAFException(101400, OnePassConstants.xorDecode(""));

        String fcParamsEncoded = regResp.getFCParams();
        // fcParams is a nested JSON string. It is parsed and validated separately, and either
        // failure raises 101400.
        fcp = new FinalChallengeParams();
        try {
            fcp.fromJSON(fcParamsEncoded);
        } catch (Exception e) {
            throw new UAFException(101400, e.getMessage());
        }
        try {
            fcp.validate();
        } catch (InvalidException e) {
            throw new UAFException(101400, e.getMessage());
        }

        // assertion upchecks: at least one assertion is required
        if (countAssertions() == 0 )
            throw new UAFException(101400, UAFDefine.decodeString(""));

        // Reached only after the op, fcParams and assertion-count checks have all passed.
        addAssertions( regResp.getAssertions() );

        // Validate response assertions by parsing each one
        parseAssertions();
    }


    // ------------------------------------------------------------------------
    // Load meta data to cache
    // ------------------------------------------------------------------------
    public void setMStatements(Map<String, MetadataStatement> mStatements) {
        this.mStatements = mStatements;
    }

    // ------------------------------------------------------------------------
    // Check if the header of the registration response has server data
    // ------------------------------------------------------------------------
    public boolean hasServerData() {
        String serverDataInfo = regResp.getHeader().getServerData();

        return serverDataInfo != null;
    }

    // ------------------------------------------------------------------------
    // Check whether any of the values, masked, equals one of the known flags
    // (0x3E07 or 0x3E08)
    // ------------------------------------------------------------------------
    public boolean hasMatchingFlag(short[] aaidUafProtocol_in_client_side, short mask) {
        for (int  i = 0; i < aaidUafProtocol_in_client_side.length; i++) {
            // Both shorts widen to int with sign extension before masking, then the result is
            // compared with two fixed codes. For example, value 0x3E07 with mask 0xFFFF gives
            // 0x3E07 and returns true, while mask 0xFF00 gives 0x3E00, which matches neither code.
            int x = aaidUafProtocol_in_client_side[i] & mask;
            if (x == 0x3E07 || x == 0x3E08)
                return true;
        }
        // An empty array, or no matching value, returns false.
        return false;
    }

    // ------------------------------------------------------------------------
    // Return all assertions
    // ------------------------------------------------------------------------
    public AuthenticatorRegistrationAssertion[] getAssertions() {
        // Returns a new array each call, though the assertion objects inside it are shared with
        // the list.
        AuthenticatorRegistrationAssertion[] result = this.assertions.toArray(new AuthenticatorRegistrationAssertion[this.assertions.size()]);
        return result;
    }

    // ------------------------------------------------------------------------
    // Return the server data in the message header
    // ------------------------------------------------------------------------
    public String getServerData3() {
        String parsedServerData = regResp.getHeader().getServerData();

        return parsedServerData;
    }

    // ------------------------------------------------------------------------
    // Parse the TLV data of each assertion
    // ------------------------------------------------------------------------
    int parseAssertions() throws UAFException {
        // for each known assertion
        for (int i = 0; i < assertions.size(); i++) {
            // parseTLV reports success as a boolean, and a false result becomes UAFException
            // 101400 and stops the loop.
            boolean pub_key_hex_len = assertions.get(i).parseTLV();
            if (pub_key_hex_len == false) {
                throw new UAFException(101400, OnePassConstants.xorDecode(""));
            }
        } // for

        // Returns 0 whenever it returns at all; failure is signalled only by the exception.
        return 0;

    }

    // ------------------------------------------------------------------------
    // Return the challenge from the final challenge parameters
    // ------------------------------------------------------------------------
    public String getChallenge() {
        // Throws NullPointerException if called before parseResponse has set fcp.
        return fcp.getChallenge() ;
    }

    // ------------------------------------------------------------------------
    // Provide on/off switch. Default: on
    // ------------------------------------------------------------------------
    public void disableChannelBinding() {
        channelBindingOn = false;
    }
}
