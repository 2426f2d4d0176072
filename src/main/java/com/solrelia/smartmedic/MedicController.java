package com.solrelia.smartmedic;

import android.os.Handler;

/**
 * Controller contract for configuration, device and session queries and lifecycle control.
 */
public interface MedicController {

	public void setEnabled(boolean enabled);
	public void setMessageSink(MedicMessageSink msgListener );
	public void setRetryCount(int count);
	
	public boolean isLoaded();
	
	public boolean isReady();
	
	public MedicMessageSink getMessageSink();
	public boolean isSecure();
	public boolean isConnected();
	
	/**
	 * Declares the checked SmartMedicException, so every caller must catch or propagate it.
	 */
	public boolean isInitialized()throws SmartMedicException;
	
	public void setToken(String token);
	public String getToken();
	public String getServerUrl() ;
	public void setServerUrl(String serverUrl);
	public void setAppKey(String appKey);
	public String getAppKey() ;
	public String getLocale() ;
	public String getModel() ;
	/**
	 * The permission, ID and environment queries through getVersion and refresh all throw
	 * SmartMedicException.
	 */
	public boolean hasPermission()throws SmartMedicException ;
	public boolean isAllowed()throws SmartMedicException ;
	public String getDeviceId()throws SmartMedicException ;
	public String getSessionId()throws SmartMedicException ;
	
	public boolean isRooted()throws SmartMedicException ;
	public boolean isEmulator()throws SmartMedicException ;
	
	public boolean checkVersion()throws SmartMedicException ;
	public String getVersion()throws SmartMedicException ;
	
	public void refresh()throws SmartMedicException ;
	/**
	 * reset and start, unlike refresh, declare no checked exception.
	 */
	public void reset();
	public void start();
	public void setHandler(Handler handler);
	public void setAutoStart(boolean autoStart);
	public void setVerbose(boolean verbose);
}
