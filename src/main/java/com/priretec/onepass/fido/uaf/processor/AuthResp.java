/*
 * Parses and checks a FIDO UAF authentication response and exposes its parts. parseResponse must
 * run first, because it builds authResp, decodes the final challenge params into fcp and fills the
 * assertions list. countAssertions, the header getters, getChallenge and verifyServerData all
 * dereference authResp or fcp. verifyServerData uses the challenge in fcp to recompute the server
 * data HMAC and compares it with the value in the header. Public keys, metadata, transaction
 * hashes and server-side challenge params are supplied through setters and held on the object.
 */
package com.priretec.onepass.fido.uaf.processor;

import com.priretec.onepass.fido.client.process.UAFProcessor;
import com.priretec.onepass.fido.uaf.exception.InvalidException;
import com.priretec.onepass.fido.uaf.exception.UAFException;
import com.priretec.onepass.fido.uaf.metadata.MetadataStatement;
import com.priretec.onepass.fido.uaf.protocol.AAIDList;
import com.priretec.onepass.fido.uaf.protocol.AuthenticationResponse;
import com.priretec.onepass.fido.uaf.protocol.AuthenticatorSignAssertion;
import com.priretec.onepass.fido.uaf.protocol.DisplayPNGCharacteristicsDescriptors;
import com.priretec.onepass.fido.uaf.protocol.FinalChallengeParams;
import com.priretec.onepass.fido.uaf.protocol.ServerData;
import com.priretec.onepass.fido.uaf.protocol.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * UAF contracts: FIDO authentication response
 */
public class AuthResp {
    /**
     * Null until parseResponse runs, so every header accessor depends on that call.
     */
    private AuthenticationResponse authResp  = null;
    /**
     * Assertions are only appended. A second parseResponse on the same object keeps the first
     * response's assertions alongside the new ones.
     */
    private ArrayList<AuthenticatorSignAssertion>
    assertions = new ArrayList<AuthenticatorSignAssertion>(); // all assertions

    private Map<String, AuthPubKey>          pubkeyMap;		 // all pub keys
    private Map<String, MetadataStatement>   mStatements;

    /**
     * Decoded from the response's own fcParams string during parseResponse, and the source of
     * getChallenge.
     */
    private FinalChallengeParams fcp;				// final challenge parameters

    // ------------------------------------------------------------------------
    // Cache the TR hashes
    // ------------------------------------------------------------------------
    private byte[][] cachedTRHashList;
    private FinalChallengeParams fcpFromServer;

    /**
     * Starts true. disableChannelBinding can only turn it off, and nothing turns it back on.
     */
    private boolean channelBindingOn = true;


    // ------------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------------
    public AuthResp() {
        super();

    }


    // ------------------------------------------------------------------------
    // Return number of assertions in this response
    // ------------------------------------------------------------------------
    public int countAssertions() {
        // Counts the assertions in the parsed message, not in the assertions list, so the two can
        // differ after repeated parses.
        return authResp.getAssertions().length;
    }

    // ------------------------------------------------------------------------
    // Verify the HMAC of the server data.
    // ------------------------------------------------------------------------
    public int verifyServerData(String serverSecret, String algorithm) {

        // compute HMAC from server side persisted data
        ServerData serverData2 = new ServerData(serverSecret, getChallenge());

        // The header's serverData is treated as the HMAC the server produced earlier. ServerData
        // recomputes it from serverSecret and the challenge in fcp.
        String hmacStrComputerAtFIDOServer = authResp.getHeader().getServerData();

        if ( serverData2.verifyHMAC(hmacStrComputerAtFIDOServer, algorithm) == false)
        {
            // HMAC computed at server does NOT match the same
            int error = 201491;
            // Reports the outcome as a code instead of throwing: 0 on a match, 201491 on a
            // mismatch. The caller must check it.
            return error ;
        }

        return 0;

    }

    // ------------------------------------------------------------------------
    // Return the AAIDList
    // ------------------------------------------------------------------------
    public AAIDList getAAIDList() {
        AAIDList myAAIDList = new AAIDList();
        int i = 0;
        while ( i < assertions.size() )
        {
            // AAIDs are added in list order, one per assertion, so an AAID shared by two
            // assertions is added twice by this loop.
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
    public String getAppID3() {
        return authResp.getHeader().getAppID();
    }

    // ------------------------------------------------------------------------
    // Return Map<AAID, KeyID>
    // ------------------------------------------------------------------------
    public Map<String, String> getKeyIdsByAaid() {
        Map<String, String>
        keyIdMap = new HashMap<String, String>();

        int i = 0;
        while ( i < assertions.size() )
        {
            String aaid = assertions.get(i).getAAID();
            // The post-increment here is what advances the loop, so the same element is read twice
            // in one pass.
            AuthenticatorSignAssertion p = assertions.get(i++);

            // A HashMap keeps one key ID per AAID. If two assertions share an AAID, the later
            // assertion's key ID wins.
            keyIdMap.put( aaid , p.getKeyID() );
        }

        return keyIdMap;
    }



    public void disableChannelBinding() {
        channelBindingOn = false;
    }


    public void setFcpFromServer(FinalChallengeParams fcpFromServer) {
        // Final Challenge Parameters stored at the Server side
        this.fcpFromServer = fcpFromServer;
    }


    // -----------------------------------------------------------------------
    // Parse the JSON representation of the message into structured
    // array of assertions, and validate.
    //
    // ------------------------------------------------------------------------
    public void parseResponse(String message)
    throws UAFException {
        // First, untyped JSON parsing
        authResp = new AuthenticationResponse();
        // Every parse failure, checked or unchecked, becomes UAFException 101400 carrying the
        // original message.
        try {
            // JSON: parse
            authResp.fromJSON(message);
        }  catch (Exception e) {
            throw new UAFException(101400, e.getMessage());
        }
        try {
            // JSON: validate
            authResp.validate();

        } catch (InvalidException e) {
            throw new UAFException(101400, e.getMessage());
        }

        // Upcheck: op should be ""
        String OP_EXPECTED = "";
        // The op is compared with equals, so it must match the expected constant exactly,
        // including case.
        String op = authResp.getHeader().getOp();
        if ( !op.equals(OP_EXPECTED) )
            throw new UAFException(101400, DisplayPNGCharacteristicsDescriptors.xorChars(""));

        // fcParams arrives as a string inside the response and is parsed and validated on its own.
        // Its challenge is the one verifyServerData later uses.
        String fcParamsEncoded = authResp.getFCParams();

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
        if ( countAssertions() == 0 )
            throw new UAFException(101400, UAFProcessor.decodeString(""));

        // Assertions are copied only after the message, the header op, fcParams and the count
        // check all pass, so a rejected response adds nothing to the list.
        addAssertions( authResp.getAssertions() );

        // Each assertion's TLV data is parsed in place. The first failure aborts with 101400, but
        // earlier assertions stay parsed and all of them stay in the list.
        parseAssertions();
    }

    // ------------------------------------------------------------------------
    // Set the pubkeyMap
    // ------------------------------------------------------------------------
    public void setPubkeyMap(Map<String, AuthPubKey> pubkeyMap) {
        this.pubkeyMap = pubkeyMap;
    }

    // ------------------------------------------------------------------------
    // Load assertions
    // ------------------------------------------------------------------------
    public void addAssertions(AuthenticatorSignAssertion[] inSetAssertions) {
        // Appends without clearing or removing duplicates. A null array throws
        // NullPointerException.
        for (int i = 0; i < inSetAssertions.length; i ++)
            this.assertions.add( inSetAssertions[i] );
    }

    // ------------------------------------------------------------------------
    // Set the internal cache with the decoded and encoded content hashes
    // of the transactions
    // ------------------------------------------------------------------------
    public void cacheTransactionHashes(Transaction[] transactionlst) {
        // Null input leaves any earlier cache unchanged.
        if (transactionlst != null)
        {
            // build a cacheTRHashList
            ArrayList tmpList = new ArrayList();

            for (int i = 0; i < transactionlst.length; i++)
            {
                // Each transaction adds two entries, the decoded hash and then the content hash.
                // Transaction i therefore sits at indexes 2i and 2i+1, and three transactions give
                // six rows.
                tmpList.add(  transactionlst[i].getDecodedContentHash() );

                tmpList.add(  transactionlst[i].getContentHash() );
            }

            // An empty transaction array gives a zero-length cache, not null.
            this.cachedTRHashList = (byte[][]) tmpList.toArray(new byte[tmpList.size()][]);
        }

    }

    // ------------------------------------------------------------------------
    // Check if the header of the AuthenticationResponse has serverData
    // ------------------------------------------------------------------------
    public boolean hasServerData() {
        String serverDataInfo = authResp.getHeader().getServerData();

        // Only a null serverData counts as absent, so an empty string still returns true.
        return serverDataInfo != null;

    }

    // ------------------------------------------------------------------------
    // Get AuthenticatorSignAssertion[]
    // ------------------------------------------------------------------------
    public AuthenticatorSignAssertion[] getAssertions() {
        // Returns a new array each call, so changing the array leaves the list alone, though the
        // assertion objects themselves are shared.
        AuthenticatorSignAssertion[] result = this.assertions.toArray(new AuthenticatorSignAssertion[this.assertions.size()]);
        return result;
    }

    // ------------------------------------------------------------------------
    // Extract KeyIDs
    // ------------------------------------------------------------------------
    public String[] getKeyIds() {


        // Returns null rather than an empty array when the list is empty.
        if (assertions.size() < 1) return null;	// can't extract keyids without valid assertions!

        String[] result = new String[assertions.size()];


        for (int i = 0; i < assertions.size(); i++) {
            // Key IDs follow list order, so result[i] belongs to getAssertions()[i].
            result[i]	= assertions.get(i).getKeyID() ;
        }
        return result;
    }

    // ------------------------------------------------------------------------
    // Return challenge
    // ------------------------------------------------------------------------
    public String getChallenge() {
        // Return the challenge from final challenge parameters "fcParams"
        // in the protocol message
        return fcp.getChallenge();

    }

    // ------------------------------------------------------------------------
    // Parse the TLV data of each assertion
    // ------------------------------------------------------------------------
    int parseAssertions()
    throws UAFException {
        // for each known assertion
        for (int i = 0; i < assertions.size(); i++) {
            // parseTLV reports success as a boolean, and a false result becomes UAFException
            // 101400.
            boolean pub_key_hex_len = assertions.get(i).parseTLV();
            if (pub_key_hex_len == false) {
                throw new UAFException(101400, DisplayPNGCharacteristicsDescriptors.xorChars(""));
            }
        } // for

        // Returns 0 whenever it returns at all; failure is signalled only by the exception.
        return 0;
    }

    public String getServerData2() {
        return authResp.getHeader().getServerData();
    }
    public void setMStatements(Map<String, MetadataStatement> mStatements) {
        this.mStatements = mStatements;

    }

}
