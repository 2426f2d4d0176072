/*
 * Sends numbered command requests to a server through an HTTP-style client and keeps the parsed
 * reply in response_, which later calls read for their key and target host. GetTidCheckedEnter
 * starts a round: it builds the URL from the property alone, sends the service and action ids, and
 * stores the parsed reply. CheckedEnter and AliveNotice send that key, may be routed to the host
 * and port the reply named, and replace response_ with the new parsed reply; Complete sends the
 * key and clears response_ on success. Each low-level failure code from the client is rewritten
 * into a command-specific CodeException.
 */
package com.quavifen.api;

import com.quavifen.api.http.Client;
import com.quavifen.api.http.URL;

public class CommandClient
{
  /**
   * Both constructors start it as a freshly constructed Response. It is later replaced by a clone
   * of each successfully parsed reply, and its key decides whether the key-based commands send
   * anything.
   */
  private Response response_;
  /**
   * Connection settings such as timeout, port, ids and URL parts. Every request reads it, so it
   * must come from the constructor or setProperty first; GetTidCheckedEnter rejects null with
   * ErrorParam.
   */
  private Property property_        = null;
  
  public CommandClient()
  {
    this.response_ = new Response();
  }

  public CommandClient(Property property)
  {
    this.response_ = new Response();
    this.property_ = property;
  }
  
  public void InitConn()
  {

  }

  /**
   * Picks the request URL. Example: with host-not-modify false and a reply holding host "h" and
   * port 9000, the URL takes the property's protocol and query with h:9000. A null reply, an empty
   * host, port 0 or the flag set falls back to URL.make(property).
   */
  public static URL makeURL(Property property, Response response)
  {
    if (response != null && !property.isHostNotmodify() && response.getHost().length() > 0 && response.getPort() > 0)
      return URL.make(property.getProtocol(), response.getHost(), response.getPort(), property.getQuery());
    else
      return URL.make(property);
  }

  /**
   * Always throws ErrorNotSupport.
   */
  public void Init() throws CodeException
  {
    throw new CodeException(Code.ErrorNotSupport);
  }

  /**
   * Always throws ErrorNotSupport, like Init.
   */
  public void Stop() throws CodeException
  {
    throw new CodeException(Code.ErrorNotSupport);
  }
  
  /**
   * Sends ALIVE_NOTICE with the stored key and replaces response_ with the parsed reply. When
   * response_ is null or its key is empty, it only logs and returns, with no request and no error.
   */
  public void AliveNotice() throws Exception
  {

    // Read once so the closing log can report the elapsed time in milliseconds.
    long startTime = System.currentTimeMillis();
    
    DLog.d("[Command][AliveNotice][Start]");

    if (response_ != null && response_.getKey().length() >= 1)
    {
      // Built from the current response_, so a host and port named in the previous reply override
      // the property's.
      URL url = makeURL(property_, this.response_);
      DLog.d("[Command][AliveNoitce] MakeURL : " + url);
      
      Client client = new Client();
      client.setTimeout(property_.getTimeout());
      DLog.d("[Command][AliveNoitce] SetTimeout : " + property_.getTimeout());
      client.setPort(property_.getPort());
      DLog.d("[Command][AliveNoitce] getPort : " + property_.getPort());
      client.setURL(url);
      client.addParam("opcode", "" + Command.ALIVE_NOTICE.value());
      DLog.d("[Command][AliveNoitce] opcode : " + Command.ALIVE_NOTICE.value());
      client.addParam("key",    this.response_.getKey());
      DLog.d("[Command][AliveNoitce] key : " + this.response_.getKey());

      String recvData = "";

      try
      {
        recvData = client.execute();
      }
      catch(CodeException e)
      {
        DLog.d("[Command][AliveNoitce][Error] Code : " + e.getCode() + " Msg : " + e.getMessage());
        
        // Maps the client's send, receive and timeout codes to the alive-notice variants and keeps
        // the original message; any other code becomes ErrorAliveNoticeUnknown.
        if(e.getCode() == Code.ErrorSockSend)
          throw new CodeException(Code.ErrorAliveNoticeSend, e.getMessage());
        else if(e.getCode() == Code.ErrorSockRecv)
          throw new CodeException(Code.ErrorAliveNoticeRecv, e.getMessage());
        else if(e.getCode() == Code.ErrorTimeout)
          throw new CodeException(Code.ErrorAliveNoticeRecvTimeout, e.getMessage());
        else
          throw new CodeException(Code.ErrorAliveNoticeUnknown, e.getMessage());
      }
      
      Response response = null;
      
      try
      {
        // A parse failure becomes ErrorAliveNoticeRecvParsing, while a null result is reported
        // separately below as RecvNull.
        response = Response.Parser(recvData);
      }
      catch(CodeException e)
      {
        DLog.d("[Command][AliveNoitce][Error] Code : " + e.getCode() + " Msg : " + e.getMessage());
        throw new CodeException(Code.ErrorAliveNoticeRecvParsing, e.getMessage());
      }
      
      if(response == null)
      {
        DLog.d("[Command][AliveNoitce][Error] response is null Code : " + Code.ErrorAliveNoticeRecvNull);
        throw new CodeException(Code.ErrorAliveNoticeRecvNull, "response is null");
      }
        
      // Replaced only after send, receive and parse all succeed, so any thrown error leaves the
      // previous response_ and its key in place.
      this.response_ = response.clone();

      DLog.d("[Command][AliveNotice][ End ] " + (System.currentTimeMillis() - startTime) + "ms");
    }
    else
    {
      DLog.d("[Command][AliveNoitce][ End ] response_ value null");
    }
  }
  
  /**
   * Same flow as AliveNotice, but with opcode CHK_ENTER and the CheckEnter error codes. It is
   * skipped without error when no key is stored.
   */
  public void CheckedEnter() throws Exception
  {
    long startTime = System.currentTimeMillis();
    
    DLog.d("[Command][CheckEnter][Start]");
    
    if(response_ != null && response_.getKey().length() >= 1)
    {
      URL url = makeURL(property_, this.response_);
      DLog.d("[Command][CheckEnter] MakeURL : " + url);
      
      Client client = new Client();
      
      DLog.d(client.toString());
      
      client.setTimeout(property_.getTimeout());
      DLog.d("[Command][CheckEnter] SetTimeout : " + property_.getTimeout());
      client.setPort(property_.getPort());
      DLog.d("[Command][CheckEnter] getPort : " + property_.getPort());
      client.setURL(url);
      client.addParam("opcode", "" + Command.CHK_ENTER.value());
      DLog.d("[Command][CheckEnter] opcode : " + Command.CHK_ENTER.value());
      client.addParam("key",    this.response_.getKey());
      DLog.d("[Command][CheckEnter] key : " + this.response_.getKey());
      
      String recvData = "";
      
      try
      {
        recvData = client.execute();
      }
      catch(CodeException e)
      {
        DLog.d("[Command][CheckEnter][Error] Code : " + e.getCode() + " Msg : " + e.getMessage());
        
        // Same mapping as in AliveNotice, onto the CheckEnter codes.
        if(e.getCode() == Code.ErrorSockSend)
          throw new CodeException(Code.ErrorCheckEnterSend, e.getMessage());
        else if(e.getCode() == Code.ErrorSockRecv)
          throw new CodeException(Code.ErrorCheckEnterRecv, e.getMessage());
        else if(e.getCode() == Code.ErrorTimeout)
          throw new CodeException(Code.ErrorCheckEnterRecvTimeout, e.getMessage());
        else
          throw new CodeException(Code.ErrorCheckEnterUnknown, e.getMessage());
      }
      
      Response response = null;
      
      try
      {
        response = Response.Parser(recvData);
      }
      catch(CodeException e)
      {
        DLog.d("[Command][CheckEnter][Error] Code : " + e.getCode() + " Msg : " + e.getMessage());
        throw new CodeException(Code.ErrorCheckEnterRecvParsing, e.getMessage());
      }
      
      if(response == null)
      {
        DLog.d("[Command][CheckEnter][Error] response is null Code : " + Code.ErrorCheckEnterRecvNull);
        throw new CodeException(Code.ErrorCheckEnterRecvNull, "response is null");
      }
        
      // As in AliveNotice, response_ changes only once every earlier step has succeeded.
      this.response_ = response.clone();

      DLog.d("[CheckEnter][ End ] " + (System.currentTimeMillis() - startTime) + "ms");
      
    }
    else
    {
      DLog.d("[Command][CheckEnter][ End ] response_ value null");
    }
  }
  
  /**
   * Sends SET_COMPLETE with the stored key. The reply body is not parsed; only whether the request
   * succeeds matters.
   */
  public void Complete() throws Exception
  {
    long startTime = System.currentTimeMillis();

    DLog.d("[Command][Complete][Start]");

    if (response_ != null && response_.getKey().length() >= 1)
    {
      URL url = makeURL(property_, this.response_);
      DLog.d("[Command][Complete] MakeURL : " + url);

      Client client = new Client();
      client.setTimeout(property_.getTimeout());
      DLog.d("[Command][Complete] SetTimeout : " + property_.getTimeout());
      client.setPort(property_.getPort());
      DLog.d("[Command][Complete] getPort : " + property_.getPort());
      client.setURL(url);
      client.addParam("opcode", "" + Command.SET_COMPLETE.value());
      DLog.d("[Command][Complete] opcode : " + Command.SET_COMPLETE.value());
      client.addParam("key", this.response_.getKey());
      DLog.d("[Command][Complete] key : " + this.response_.getKey());

      try
      {
        // The return value is discarded. clear() runs only when execute does not throw, so after a
        // failed request response_ still holds the key for a retry.
        client.execute();
        this.response_.clear();
      }
      catch (CodeException e)
      {
        DLog.d("[Command][Complete][Error] Code : " + e.getCode() + " Msg : " + e.getMessage());

        // Failures map to the ReturnKey codes rather than to codes named after this command.
        if (e.getCode() == Code.ErrorSockSend)
          throw new CodeException(Code.ErrorReturnKeySend, e.getMessage());
        else if (e.getCode() == Code.ErrorSockRecv)
          throw new CodeException(Code.ErrorReturnKeyRecv, e.getMessage());
        else if (e.getCode() == Code.ErrorTimeout)
          throw new CodeException(Code.ErrorReturnKeyRecvTimeout, e.getMessage());
        else
          throw new CodeException(Code.ErrorReturnKeyUnknown, e.getMessage());
      }
        
      DLog.d("[Command][Complete][ End ] " + (System.currentTimeMillis() - startTime) + "ms");
    }
    else
    {
      DLog.d("[Command][Complete][ End ] response_ value null");
    }
  }
  
  /**
   * Requests a fresh key. Unlike the other commands it needs no stored key and always targets the
   * URL made from the property alone.
   */
  public void GetTidCheckedEnter() throws Exception
  {
    long startTime = System.currentTimeMillis();
    
    DLog.d("[Command][TidCheckEnter][Start]");
    
    if(property_ == null)
      throw new CodeException(Code.ErrorParam);
    
    // Cleared before the request, so if any later step throws, response_ stays cleared instead of
    // holding the old reply.
    response_.clear();
    
    URL url = URL.make(property_);
    DLog.d("[Command][TidCheckEnter] MakeURL : " + url);
    
    Client client = new Client();
    client.setTimeout(property_.getTimeout());
    DLog.d("[Command][TidCheckEnter] SetTimeout : " + property_.getTimeout());
    client.setPort(property_.getPort());
    DLog.d("[Command][TidCheckEnter] getPort : " + property_.getPort());
    client.setURL(url);
    client.addParam("opcode",     "" + Command.GET_TID_CHK_ENTER.value());
    DLog.d("[Command][TidCheckEnter] opcode : " + Command.GET_TID_CHK_ENTER.value());
    client.addParam("sid",           property_.getServiceID());
    DLog.d("[Command][TidCheckEnter] sid : " + property_.getServiceID());
    client.addParam("aid",           property_.getActionID());
    DLog.d("[Command][TidCheckEnter] aid : " + property_.getActionID());
    
    // user_data is sent only when non-empty, while sid and aid are always sent.
    if(property_.getUserData().length() > 0)
    {
      client.addParam("user_data",     property_.getUserData());
      DLog.d("[Command][TidCheckEnter] user_data : " + property_.getUserData());
    }
    
    String recvData = "";
    
    try
    {
      recvData = client.execute();
    }
    catch(CodeException e)
    {
      DLog.d("[Command][TidCheckEnter][Error] Code : " + e.getCode() + " Msg : " + e.getMessage());
      
      if(e.getCode() == Code.ErrorSockSend)
        throw new CodeException(Code.ErrorTidCheckEnterSend, e.getMessage());
      else if(e.getCode() == Code.ErrorSockRecv)
        throw new CodeException(Code.ErrorTidCheckEnterRecv, e.getMessage());
      else if(e.getCode() == Code.ErrorTimeout)
        throw new CodeException(Code.ErrorTidCheckEnterRecvTimeout, e.getMessage());
      else
        throw new CodeException(Code.ErrorTidCheckEnterUnknown, e.getMessage());
    }
    
    Response response = null;
    
    try
    {
      response = Response.Parser(recvData);
    }
    catch(CodeException e)
    {
      DLog.d("[Command][TidCheckEnter][Error] Code : " + e.getCode() + " Msg : " + e.getMessage());
      throw new CodeException(Code.ErrorTidCheckEnterRecvParsing, e.getMessage());
    }
    
    if(response == null)
    {
      DLog.d("[Command][TidCheckEnter][Error] response is null Code : " + Code.ErrorTidCheckEnterRecvNull);
      throw new CodeException(Code.ErrorTidCheckEnterRecvNull, "response is null");
    }
    
    // This clone supplies the key, and possibly the host and port, for the later commands.
    response_ = response.clone();
    
    DLog.d("[Command][TidCheckEnter][ End ] " + (System.currentTimeMillis() - startTime) + "ms");
  }
  

  /**
   * Returns the stored reply object itself, not a clone.
   */
  public Response getResponse(){
    return response_;
  }
  
  /**
   * Replaces the settings used by the next request and leaves the stored response_ as it is.
   */
  public void setProperty(Property property)
  {
    this.property_ = property;
  }
  
  public String test(String key) throws CodeException
  {
    new Client();
    return null;
  }
  
}
