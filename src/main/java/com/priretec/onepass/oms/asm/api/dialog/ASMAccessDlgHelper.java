/*
 * Base class for helpers that open the setup, registration and authentication input dialogs for an
 * authenticator. Subclasses implement the dialog and enrollment methods. This class holds the
 * activity, the handler and both database helpers they share. Errors go back to the caller through
 * the activity, and a static check tells whether an AAID is listed in ASMConst.aaidsInAuthnr.
 */
package com.priretec.onepass.oms.asm.api.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.priretec.onepass.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.onepass.oms.asm.ASMConst;
import com.priretec.onepass.oms.asm.metadata.AsmDbHelper;
import com.priretec.onepass.oms.i.storage.AuthDbHelper;

public abstract class ASMAccessDlgHelper {
	public Context m_context;
	ASMProcessorActivity m_activity;
	Handler m_handler;
	AsmDbHelper m_asmDbHelper;
	AuthDbHelper m_authDbHelper;
	/**
	 * Starts at zero for each new helper instance.
	 */
	int m_wrongPasscodeCnt;

	/**
	 * Stores the collaborators only; m_context stays null until setContext is called.
	 */
	public ASMAccessDlgHelper(ASMProcessorActivity m_activity, AsmDbHelper m_asmDbHelper, AuthDbHelper m_authDbHelper, Handler m_handler)
	{
		this.m_activity = m_activity;
		this.m_asmDbHelper = m_asmDbHelper;
		this.m_authDbHelper = m_authDbHelper;
		this.m_handler = m_handler;
		this.m_wrongPasscodeCnt = 0;
	}

	/**
	 * Hands the error path to the owning activity, which builds and returns the error response.
	 */
	public void returnErrorResponse()
	{
		m_activity.returnErrorResponseFromHelper();
	}

	public void setContext(Context context)
	{
		this.m_context = context;
	}

	abstract public boolean isEvaluate(Bundle options);

	abstract public boolean isEnrollment(Bundle options);

	abstract public boolean resetEnrollment(String aaid,boolean closeTcUi, Bundle options);

	abstract public void openSetupDialog(byte[] finalChallengeHash, Bundle options, Bundle uaf_data);


	abstract public void openRegisterInputDialog(byte[] finalChallengeHash, Bundle options, Bundle uaf_data);

	abstract public void openAuthenticateInputDialog(final byte[] finalChallengeHash,final Bundle options, final Bundle uaf_data);
	
	/**
	 * Linear scan where compareTo returning 0 means the strings are equal; a null aaid throws
	 * NullPointerException on the first element, and an empty list or no match returns false.
	 */
	public static boolean isPreDlgHelper(String aaid)
	{
		for(String str:ASMConst.aaidsInAuthnr)
		{
			if(aaid.compareTo(str)==0)
			{
				return true;
			}
		}
		return false;
	}
	
}
