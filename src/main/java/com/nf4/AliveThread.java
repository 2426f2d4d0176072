/*
 * Background loop that keeps a queue key alive by calling vQuavifen_.runAliveNoticeCommand again
 * and again, each time sending the key and port returned by the previous reply. The loop goes on
 * only while replies carry CONTINUE or CONTINUE_DEBUG and checkStopFlag allows it; between rounds
 * it sleeps for the ttl taken from vQuavifen_'s stored alive-notice response. setVQuavifen and the
 * key, port, project, segment and service setters have to be called before start(), because run
 * reads those fields from its first line.
 */
package com.nf4;

import com.nf4.data.AliveNoticeResponse;
import com.nf4.data.Code;
import com.nf4.data.CookieData;

class AliveThread extends Thread {

    private String key_ = "";
    /**
     * Starts as NONE, so only a CONTINUE reply lets checkStopFlag pass.
     */
    private Code code_ = Code.NONE;
    private CookieData cookie_;
    private String ip_ = "";
    /**
     * Starting port, replaced after each CONTINUE or CONTINUE_DEBUG reply.
     */
    private int port_ = 443;
    private String serviceURL_ = "";
    private String uri_ = "";
    private String projectKey_ = "";
    private String segmentKey_ = "";
    private String path_ = "";
    private VirtualQuavifen vQuavifen_;
    /**
     * Holds the most recent reply, which is null when the command returned null.
     */
    private AliveNoticeResponse _aliveNoticeResponse = new AliveNoticeResponse();

    public void init() {
        key_ = "";
        code_ = Code.NONE;
    }

    /**
     * The loop stops when vQuavifen_ has no stored response or the last reply was not CONTINUE, so
     * a CONTINUE_DEBUG reply is recorded but ends the loop here.
     */
    private boolean checkStopFlag() {
        if( vQuavifen_.getAliveNoticeResp() == null || code_ != Code.CONTINUE ){
            return true;
        }

        return false;
    }

    public void run() {
        while( isInterrupted() == false )
        {
            try{
                AliveNoticeResponse aliveNoticeResponse = vQuavifen_.runAliveNoticeCommand(port_, key_, projectKey_, serviceURL_, segmentKey_, vQuavifen_.getActivity());
                _aliveNoticeResponse = aliveNoticeResponse;

                // A null reply, NONE, SUCCESS, BYPASS or EXPRESS_NUMBER ends the loop at once.
                if( aliveNoticeResponse == null || aliveNoticeResponse.code == Code.NONE || aliveNoticeResponse.code == Code.SUCCESS || aliveNoticeResponse.code == Code.BYPASS || aliveNoticeResponse.code == Code.EXPRESS_NUMBER )
                {
                    break;
                }
                else{
                    // any code other than CONTINUE / CONTINUE_DEBUG ends the alive notice
                    if(aliveNoticeResponse.code != Code.CONTINUE && aliveNoticeResponse.code != Code.CONTINUE_DEBUG){
                        break;
                    }

                    // Carried into the next round's request.
                    code_ = aliveNoticeResponse.code;
                    key_ = aliveNoticeResponse.key;
                    port_ = aliveNoticeResponse.port;
                }
            }
            catch(Exception e){

                // Any exception from the command is logged and ends the loop, with no retry.
                vQuavifen_.agentInterface.nfLog("Alive Notice Network Error("+serviceURL_+" "+port_+")");
                e.printStackTrace();

                break;
            }

            if( checkStopFlag() == true)
            {
                break;
            }

            // ttl comes from vQuavifen's stored response, not the local one. A 0 becomes 1
            // second; for example, a ttl of 5 sleeps 5000 ms.
            int ttl = vQuavifen_.getAliveNoticeResp().ttl;

            if( ttl == 0 ){
                ttl = 1;
            }

            try {

                Thread.sleep(ttl * 1000);

            } catch (InterruptedException e) {
                // thread is interrupted
                this.interrupt();

                break;
            }
        }

        // Logged on every exit path.
        vQuavifen_.agentInterface.nfLog("Alive Notice End");
    }

    public void setVQuavifen(VirtualQuavifen _obj){ vQuavifen_ = _obj; }
    public void  setKey(String _key){key_ = _key;}
    public void  setIp(String _ip){ip_ = _ip;}
    public void  setPort(int _port){port_ = _port;}
    public void  setServiceURL(String _serviceURL)
    {
        serviceURL_ = _serviceURL;
    }
    public void  setProjectKey(String _key){projectKey_ = _key;}
    public void  setSegmentKey(String _key){segmentKey_ = _key;}
    public void setCookie(CookieData _cookie){
        cookie_ = _cookie;
    }

    public String getKey(){
        return key_;
    }
    public String getProjectKey(){
        return projectKey_;
    }
    public String getSegmentKey(){
        return segmentKey_;
    }
    public String getIp(){
        return ip_;
    }
    public int getPort(){
        return port_;
    }
    public String getServiceURL(){
        return serviceURL_;
    }
    public CookieData getCookie(){
        return cookie_;
    }
}
