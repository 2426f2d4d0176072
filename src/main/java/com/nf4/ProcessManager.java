/*
 * Turns one response code from the agent web view into a state change on a VirtualQuavifen. A
 * single shared instance maps the code to the matching Code value, stores it with setCurrentCode
 * and usually calls CodeProcess to act on it. On success it also reads the user key from the
 * response body. It stores that key in the cookie and, when the body has more than one token, in
 * Quavifen's per-segment rtData so that NFStop can hand the key back later.
 */
package com.nf4;

import com.nf4.data.Code;
import com.nf4.data.CookieData;

/**
 * Maps a response code onto the state of a VirtualQuavifen and triggers its processing.
 */
public class ProcessManager {
    private static ProcessManager instance;

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static ProcessManager getInstance() {
        if (instance == null)
            instance = new ProcessManager();
        return instance;
    }

    /**
     * The activity's block flags are checked before the code and win over it. Any code that
     * matches none of the branches leaves virtualNF untouched. On SUCCESS, body must be non-null
     * because it is split on spaces.
     */
    public void executeProcess(AgentWebViewActivity activity, int code, String body, VirtualQuavifen virtualNF) {
        // A blocked activity turns into SERVERSIDE_BLOCK and an IP-blocked one into
        // SERVERSIDE_IP_BLOCK, whatever code arrived. The block flag is checked first.
        if (activity.isblocked) {
            virtualNF.setCurrentCode(com.nf4.data.Code.SERVERSIDE_BLOCK);

            virtualNF.CodeProcess();
            return;
        }
        if (activity.isipblocked) {
            virtualNF.setCurrentCode(com.nf4.data.Code.SERVERSIDE_IP_BLOCK);
            virtualNF.CodeProcess();
            return;
        }

        if (code == com.nf4.data.Code.SUCCESS.getValue()) {
            // For example, the body "abc def" gives ["abc", "def"], so "def" becomes the user key
            // and any third token is ignored. An empty body gives [""], which takes the
            // single-token path.
            String keys[] = body.split(" ");

            // With only one token, the key goes into the cookie alone and no rtData entry is made,
            // so a later NFStop for this segment finds nothing to return.
            if (keys.length == 1) {
                CookieData cookie = virtualNF.getCookie();
                cookie.userInfo.userKey = keys[0];
                virtualNF.setCookie(cookie);
            } else {
                CookieData cookie = virtualNF.getCookie();
                cookie.userInfo.userKey = keys[1];
                virtualNF.setCookie(cookie);

                // Port 0 is used only when the project_segment entry is new. An existing entry
                // keeps its port and gets only the new key.
                Quavifen.getInstance().setrtData(virtualNF.getProjectKey(), virtualNF.getSegmentKey(), keys[1], 0);


            }
            virtualNF.setCurrentCode(com.nf4.data.Code.SUCCESS);
            virtualNF.CodeProcess();
        } else if (code == com.nf4.data.Code.BYPASS.getValue()) {
            virtualNF.setCurrentCode(com.nf4.data.Code.BYPASS);
            virtualNF.CodeProcess();
        } else if (code == Code.EXPRESS_NUMBER.getValue()) {
            virtualNF.setCurrentCode(com.nf4.data.Code.EXPRESS_NUMBER);
            virtualNF.CodeProcess();
        } else if (code == com.nf4.data.Code.CONTINUE.getValue()) {
            virtualNF.setCurrentCode(com.nf4.data.Code.CONTINUE);
        } else if (code == com.nf4.data.Code.CONTINUE_DEBUG.getValue()) {
            virtualNF.setCurrentCode(com.nf4.data.Code.CONTINUE_DEBUG);
        } else if (code == com.nf4.data.Code.SERVERSIDE_BLOCK.getValue()) {
            virtualNF.setCurrentCode(com.nf4.data.Code.SERVERSIDE_BLOCK);
            virtualNF.CodeProcess();
        } else if (code == com.nf4.data.Code.SERVERSIDE_IP_BLOCK.getValue()) {
            virtualNF.setCurrentCode(com.nf4.data.Code.SERVERSIDE_IP_BLOCK);
            virtualNF.CodeProcess();
        } else if (code == com.nf4.data.Code.USER_CANCEL.getValue()) {
            virtualNF.setCurrentCode(Code.USER_CANCEL);
            virtualNF.CodeProcess();

        } else if (code == Code.ERROR_DATA.getValue()) {
            virtualNF.setCurrentCode(Code.ERROR_DATA);
            virtualNF.CodeProcess();
        } else if (code == Code.ERROR_SERVICE.getValue()) {
            virtualNF.setCurrentCode(Code.ERROR_SERVICE);
            virtualNF.CodeProcess();
        } else if (code == Code.INTERNAL_SERVER_ERROR.getValue()) {
            virtualNF.setCurrentCode(Code.INTERNAL_SERVER_ERROR);
            virtualNF.CodeProcess();
        } else if (code == Code.SEG_NOT_EXISTS.getValue()) {
            virtualNF.setCurrentCode(Code.SEG_NOT_EXISTS);
            virtualNF.CodeProcess();
        } else if (code == Code.KEY_NOT_EXISTS.getValue()) {
            virtualNF.setCurrentCode(Code.KEY_NOT_EXISTS);
            virtualNF.CodeProcess();
        } else if (code == Code.KEY_DONE.getValue()) {
            virtualNF.setCurrentCode(Code.KEY_DONE);
            virtualNF.CodeProcess();
        } else if (code == Code.INVALID_KEY.getValue()) {
            virtualNF.setCurrentCode(Code.INVALID_KEY);
            virtualNF.CodeProcess();
        } else if (code == Code.LICENSE_OVER.getValue()) {
            virtualNF.setCurrentCode(Code.LICENSE_OVER);
            virtualNF.CodeProcess();
        } else if (code == Code.ERROR_SYSTEM.getValue()) {
            virtualNF.setCurrentCode(Code.ERROR_SYSTEM);
            virtualNF.CodeProcess();
        } else if (code == Code.NETWORK_FAILURE.getValue()) {
            virtualNF.setCurrentCode(Code.NETWORK_FAILURE);
            virtualNF.CodeProcess();
        } else if (code == com.nf4.data.Code.NONE.getValue()) {
            virtualNF.setCurrentCode(Code.NONE);
            virtualNF.CodeProcess();
        }
    }


}
