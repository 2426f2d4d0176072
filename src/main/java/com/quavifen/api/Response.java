/*
 * Parses a server reply of the form "code:name=value&name=value" into a mutable holder of
 * connection and queue values that callers read through getters. Parser takes the numeric code
 * before the first colon, then splits the rest on "&" and "=" and stores each known name through
 * its setter. Any failure during parsing is rethrown as a CodeException carrying Code.ErrorData.
 * clear puts every field back to its initial default, and clone gives an independent copy.
 */
package com.quavifen.api;

/**
 * Response 클래스 <br>
 * Quavifen 서버에서 reply되는 응답 데이터를 분석한다. <br>
 */
public class Response implements Cloneable {
	private Code code_ = Code.None;
	private String key_ = "";
	private int utime_ = 0;
	private String host_ = "";
	private int port_ = 0;
	private int ttl_ = 0;
	private float tps_ = 0.0f;
	private int nwait_ = 0;
	private int nnext_ = 0;
	
	/**
	 * Quavifen 서버에서 미리 정한 규약에 따라 수신되는 응답을 문자열을 분석하여 파라메터별로 저장한다.
	 * @param data 서버에서 수신된 데이터 
	 * @return Response instance
	 * @throws CodeException
	 */
	public static Response Parser(String data) throws CodeException {
		// Only the first colon separates the code, so later colons stay in the parameter text; for
		// "0:key=abc&ttl=30" the code comes from "0" and the parameters are "key=abc" and
		// "ttl=30".
		int pos_code = data.indexOf(":");
		if(pos_code < 0) throw new CodeException(Code.ErrorData);
		
		Response rep = new Response();
		try {
			rep.setCode(Code.toEnum(Integer.parseInt(data.substring(0, pos_code))));

			String[] params = data.substring(pos_code+1).split("&");
			for(String param : params) {
				// Only names[1] is stored, so a value holding "=" is cut short: "key=a=b" sets the
				// key to "a".
				String[] names = param.split("=");
				// Pieces with no "=" or an empty value, such as "x=", split to one element and are
				// skipped.
				if(names.length < 2) continue;

				if(names[0].equals("key")) rep.setKey(names[1]);
				else if(names[0].equals("utime")) rep.setUptime(Integer.parseInt(names[1])); 
				else if(names[0].equals("ip")) rep.setHost(names[1]);
				else if(names[0].equals("port")) rep.setPort(Integer.parseInt(names[1])); 
				else if(names[0].equals("ttl")) rep.setTTL(Integer.parseInt(names[1])); 
				else if(names[0].equals("tps")) rep.setTPS(Float.parseFloat(names[1]));
				else if(names[0].equals("nwait")) rep.setWaitCount(Integer.parseInt(names[1]));
				else if(names[0].equals("nnext")) rep.setNextCount(Integer.parseInt(names[1]));
			}
	
			DLog.d(new StringBuilder()
					.append("[RESPONSE]Code: ").append(rep.getCode())
					.append(",\n Key: ").append(rep.getKey())
					.append(",\n utime: ").append(rep.getUptime())
					.append(",\n host: ").append(rep.getHost())
					.append(",\n port: ").append(rep.getPort())
					.append(",\n ttl: ").append(rep.getTTL())
					.append(",\n tps: ").append(rep.getTPS())
					.append(",\n wait: ").append(rep.getWaitCount())
					.append(",\n next: ").append(rep.getNextCount())
					.toString()
					);
		}
		catch(Exception ex) {
			// A non-numeric value, for example "ttl=abc" raising NumberFormatException, ends up
			// here, so callers only ever see CodeException.
			throw new CodeException(Code.ErrorData, ex.getMessage());
		}
		
		return rep;
	}
	
	public void clear() {
		code_ = Code.None;
		key_ = "";
		utime_ = 0;
		host_ = "";
		port_ = 0;
		ttl_ = 0;
		tps_ = 0.0f;
		nwait_ = 0;
		nnext_ = 0;	
	}

	@Override
	public Response clone() {
		Response resp = null;

		try {
			// super.clone already copies every field; the setter calls that follow store the same
			// values again.
			resp = (Response)super.clone();

			resp.setCode(code_);
			resp.setUptime(utime_);
			resp.setKey(key_);
			resp.setHost(host_);
			resp.setPort(port_);
			resp.setTTL(ttl_);
			resp.setTPS(tps_);
			resp.setWaitCount(nwait_);
			resp.setNextCount(nnext_);
		} catch (CloneNotSupportedException e) {
			// If cloning fails, the method returns null.
			e.printStackTrace();
		}
		
		return resp;
	}
	
	public Code getCode() { return code_; }
	public String getHost() { return host_; }
	public String getKey() { return key_; }
	public int getNextCount() { return nnext_; }
	public int getPort() { return port_; }
	public float getTPS() { return tps_; }
	public int getTTL() { return ttl_; }
	/**
	 * Clamps the TTL: max caps it only when positive, and min is applied last, so it wins when min
	 * > max. With ttl 120, max 60, min 10 the result is 60; with ttl 5 it is 10.
	 */
	public int getTTL(int max, int min) { 
		DLog.wtf("AliveNotice-getTTL max:" + max + " min:" + min + " ttl_:" + ttl_ + " instancenm:" + Quavifen.getGlobalInstance().getName());
		int result = ttl_;
		if(max > 0 && result > max) result = max;
		if(result < min) result = min;
		return result;
	}
	public int getUptime() { return utime_; }
	public int getWaitCount() { return nwait_; }
	public void setCode(Code code) { this.code_ = code; }
	public void setHost(String host) { this.host_ = host; }
	public void setKey(String key) { this.key_ = key; }
	public void setNextCount(int nextCount) { this.nnext_ = nextCount; }
	public void setPort(int port) { this.port_ = port; }
	public void setTPS(float tps) { this.tps_ = tps; }
	public void setTTL(int ttl) { this.ttl_ = ttl; }
	public void setUptime(int uptime) { this.utime_ = uptime; }
	public void setWaitCount(int waitCount) { this.nwait_ = waitCount; }
}
