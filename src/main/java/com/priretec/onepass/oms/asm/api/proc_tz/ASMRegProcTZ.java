/*
 * Runs the registration as stages on a message handler. Stage 1 builds the register request and
 * looks up the authenticator by the request's index, then either queues stage 2 or records
 * response code 1 and queues stage 10. Stage 10 makes the activity return an error response.
 * Stages 2 to 5 only record the current stage.
 */
package com.priretec.onepass.oms.asm.api.proc_tz;

import android.os.Message;

import com.priretec.onepass.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.onepass.oms.asm.api.ASMRegProc;
import com.priretec.onepass.oms.asm.metadata.AsmDbHelper;
import com.priretec.onepass.oms.i.storage.AuthDbHelper;

public class ASMRegProcTZ extends ASMRegProc {

	public ASMRegProcTZ(ASMProcessorActivity asmActivity, String header,
			AsmDbHelper asmDbHelper, AuthDbHelper authDbHelper) {
		super(asmActivity, header, asmDbHelper, authDbHelper);
		
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		// A message with what 0 re-runs the stored stage; for example, with mCurrentStage 1 it
		// retries building the request.
		if(msg.what == 0)
			msg.what = mCurrentStage;
		switch(msg.what)
		{
			case 1:
				mCurrentStage = 1;
				mASMRequest = createRegisterRequest();
				// A null request and a missing authenticator both fall through to the same error
				// path below.
				if(mASMRequest!=null)
				{
					short authIdx = mASMRequest.getAuthIndex();
					mSelectedAuthenticator = mASMDbHelper.getAuthenticator(authIdx);
					if(mSelectedAuthenticator!=null)
					{
						// Authenticator 선택됨
						this.sendEmptyMessage(2);
						break;
					}
				}
				// Authenticator 선택에 문제가 있음.
				mASMResponseCode = 1;
				this.sendEmptyMessage(10);
				break;
			case 2:
				mCurrentStage = 2;
				break;
			case 3:
				mCurrentStage = 3;
				break;
			case 4:
				mCurrentStage = 4;
				break;
			case 5:
				mCurrentStage = 5;
				break;
			case 10:
				mActivity.returnErrorResponseFromHelper();
				break;
			default:
				break;
		}
	}
	
}
