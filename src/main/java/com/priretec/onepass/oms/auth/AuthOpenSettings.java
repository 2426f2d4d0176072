/*
 * Answers an open-settings request with a fixed reply. It parses the incoming bytes only to check
 * them, then serializes a response whose result code is always 6. If parsing or serializing fails,
 * it sends an error reply instead, with status 1, built by createErrorResponse as a deregister
 * command response. The request and reply bytes are logged as hex at each exit.
 */
package com.priretec.onepass.oms.auth;

import android.content.Context;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.bytes.ByteArrays;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.oms.asm.AsmStrings;
import com.priretec.onepass.oms.bioserver.context.RequestServiceContext;
import com.priretec.onepass.oms.command.DeregisterCmdResp;
import com.priretec.onepass.oms.command.OpenSettingsCommand;
import com.priretec.onepass.oms.command.OpenSettingsResponse;

public class AuthOpenSettings {

    private static final String TAG = "Auth_OpenSettings";

    public byte[] processRequest(Context context, byte[] request) {
        OnePassLogger.d(TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
        OnePassLogger.i(TAG, AsmStrings.decode(""), new StringBuilder().append(RequestServiceContext.decode("")).append(ByteArrays.toHexString(request)).toString());

        // The parsed command is thrown away; parse is called only so that malformed input takes
        // the error path.
        try {
            OpenSettingsCommand.parse(request);
        } catch (FidoException e) {
            byte[] errorResponse = createErrorResponse((short) 1);
            OnePassLogger.e(TAG, AsmStrings.decode(""), new StringBuilder().append(RequestServiceContext.decode("")).append(ByteArrays.toHexString(errorResponse)).toString());
            OnePassLogger.d(TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
            return errorResponse;
        }

        // Result code 6 is set no matter what the request holds, and the context argument is never
        // read.
        OpenSettingsResponse response = new OpenSettingsResponse();
        response.setResultCode((short) 6);

        byte[] result;
        try {
            result = response.toBytes();
        } catch (FidoException e) {
            byte[] errorResponse = createErrorResponse((short) 1);
            OnePassLogger.e(TAG, AsmStrings.decode(""), new StringBuilder().append(RequestServiceContext.decode("")).append(ByteArrays.toHexString(errorResponse)).toString());
            OnePassLogger.d(TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
            return errorResponse;
        }

        OnePassLogger.i(TAG, AsmStrings.decode(""), new StringBuilder().append(RequestServiceContext.decode("")).append(ByteArrays.toHexString(result)).toString());
        OnePassLogger.d(TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
        return result;
    }

    /**
     * Builds the error reply. If serializing it fails as well, the FidoException message is logged
     * and null is returned, and processRequest passes that null on to its caller.
     */
    private static byte[] createErrorResponse(short errorCode) {
        OnePassLogger.d(TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
        OnePassLogger.i(TAG, AsmStrings.decode(""), new StringBuilder().append(RequestServiceContext.decode("")).append(errorCode).toString());

        // Error replies use a DeregisterCmdResp with only its status code set.
        DeregisterCmdResp response = new DeregisterCmdResp();
        response.setStatusCode(errorCode);

        byte[] result;
        try {
            result = response.toBytes();
        } catch (FidoException e) {
            result = null;
            OnePassLogger.e(TAG, AsmStrings.decode(""), new StringBuilder().append(RequestServiceContext.decode("")).append(e.getMessage()).toString());
        }

        OnePassLogger.d(TAG, AsmStrings.decode(""), RequestServiceContext.decode(""));
        return result;
    }
}
