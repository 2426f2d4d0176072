/*
 * Holds a URL as separate protocol, host, port, path and query parts that can be set one by one
 * and joined again by toString. Instances come from make, from parsing a string with java.net.URL,
 * or from clone. clear returns an instance to the empty state the no-argument constructor sets.
 */
package com.quavifen.api.http;

import com.quavifen.api.Property;

import java.net.MalformedURLException;

public class URL implements Cloneable {

    private String protocol_;
    private String host_;
    private int port_;
    private String path_;
    private String query_;


    public static URL make(Property p){
        return make(p.getProtocol(), p.getHost(), p.getPort(), p.getQuery());
    }

    /**
     * Builds from parts; the query stays empty from the constructor.
     */
    public static URL make(String protocol, String host, int port, String path){
        URL res = new URL();

        res.setProtocol(protocol);
        res.setHost(host);
        res.setPort(port);
        res.setPath(path);

        return res;
    }

    public URL() {
        protocol_ = "";
        host_ = "";
        // -1 means no port, and toString leaves the port out for any value not above zero.
        port_ = -1;
        path_ = "";
        query_ = "";
    }

    /**
     * java.net.URL gives -1 for a port absent from the string and null for an absent query, and
     * toString handles both; an unparsable string throws MalformedURLException.
     */
    public URL(String url) throws MalformedURLException{
        java.net.URL u = new java.net.URL(url);

        setProtocol(u.getProtocol());
        setHost(u.getHost());

        setPath(u.getPath());
        setQuery(u.getQuery());

        setPort(u.getPort());
    }

    public void clear() {
        protocol_ = "";
        host_ = "";
        port_ = -1;
        path_ = "";
      query_ = "";
    }

    /**
     * All fields are strings or an int, so the shallow copy from super.clone is already
     * independent. Because the class implements Cloneable, the catch that returns null is not
     * reached.
     */
    @Override
    public URL clone() {
        try {

            URL copy = (URL)super.clone();

            copy.setProtocol(protocol_);
            copy.setHost(host_);
            copy.setPort(port_);
            copy.setPath(path_);
            copy.setQuery(query_);

            return copy;

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Get & Set Method **/
    public String getHost() {
        return this.host_;
    }

    public String getPath() {
        return this.path_;
    }

    public int getPort() {
        return this.port_;
    }

    public String getProtocol() {
        return protocol_;
    }

    public String getQuery() {
        return this.query_;
    }

    public void setHost(String host) {
        host_ = host;
    }

    public void setPath(String path) {
        path_ = path;
    }

    public void setPort(int port) {
        port_ = port;
    }

    public void setProtocol(String protocol) {
        protocol_ = protocol;
    }

    public void setQuery(String query) {
        query_ = query;
    }

    public String toString() {
        String url = new String();

        if(protocol_ != null && protocol_.length() > 0) url += protocol_ + "://";
        if(host_ != null && host_.length() > 0) url += host_;

        // Default ports are left out for http and https
        if(port_ > 0){
            if( protocol_.equals("http")){
                if(port_ != 80) url += ":" + port_;
            }
            else if(protocol_.equals("https")){
                if(port_ != 443) url += ":" + port_;
            }
            else{
                url += ":" + port_;
            }
        }

        // A slash is added when the path is null, empty or relative, so path "a" gives "/a" and
        // path "" gives just "/"; a path already starting with "/" is kept as is.
        if(path_ == null || !path_.startsWith("/")) url += "/";

        if(path_ != null && path_.length() > 0) url += path_;
        if(query_ != null && query_.length() > 0) url += "?" + query_;

        return url;
    }


}
