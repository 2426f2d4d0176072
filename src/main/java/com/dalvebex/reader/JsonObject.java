/*
 * Writes JSON text byte by byte into a caller's ByteBuffer from a map whose values are nested
 * JsonObjects, StringBuffers or other objects. getLength returns exactly the number of bytes
 * stringify will write, so a caller can size the buffer first and then call stringify.
 * StringBuffer values are UTF-8 encoded and quoted, other values are written as their string form
 * without quotes, and neither keys nor text are escaped. Temporary copies are overwritten with '0'
 * after use, and clear and delete overwrite StringBuffer contents before letting them go.
 */
package com.dalvebex.reader;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class JsonObject{


    /**
     * String concatenation turns null into "null", so a null value is emitted as the bare word
     * null, and an Integer 1 as 1.
     */
    private byte[] convertObjectToByteArray(Object value) {
        String string = "" + value;
        return string.getBytes(Charset.forName("UTF-8"));
    }

    /**
     * HashMap keeps no insertion order, so fields come out in its iteration order, which matches
     * between getLength and stringify as long as the map is unchanged in between.
     */
    private final Map<String, Object> map = new HashMap<String, Object>();

    public JsonObject(){

    }

    /**
     * Nested JsonObjects are wiped through delete on each of their keys, which empties their
     * StringBuffers but keeps their entries; this map's own entries are then all dropped, and
     * values of other types are simply removed.
     */
    public void clear(){
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof JsonObject){
                //clear objects.
                JsonObject jsonObject = (JsonObject)value;
                for (String innerKey : jsonObject.map.keySet())
                    jsonObject.delete(innerKey);
            }
            else if (value instanceof StringBuffer){
                //erase StringBuffer by clearing value. we don't need to *keep* it in memory
                StringBuffer buffer = (StringBuffer)map.get(entry.getKey());
                for(int i = 0; i < buffer.length(); i++){
                    buffer.setCharAt(i,'0');
                }
                buffer.delete(0, buffer.length());
            }

        }
        //clear Map

        map.clear();
    }
    /**
     * Wipes the value in place and leaves the key in the map: a StringBuffer is filled with '0'
     * and then emptied. For a JsonObject, its StringBuffers are wiped, and so are those of the
     * JsonObjects it holds, through recursive delete. A missing key or any other type is left
     * alone.
     */
    public void delete(String key){
        if (map.get(key) instanceof JsonObject) {//check whether the value's got a type of JsonObject to erase.
            JsonObject object = (JsonObject)map.get(key);
            for (Map.Entry<String,Object> entry:object.map.entrySet()){
                Object value = entry.getValue();
                if (value instanceof JsonObject){
                    JsonObject objectinobject = (JsonObject)value;
                    for (String innerKey : objectinobject.map.keySet())
                        objectinobject.delete(innerKey);
                }
                else if (value instanceof StringBuffer){
                    StringBuffer buffer = (StringBuffer)value;
                    for(int i = 0; i < buffer.length(); i++){
                        buffer.setCharAt(i,'0');
                    }
                    buffer.delete(0, buffer.length());
                }
            }
        }
        else if (map.get(key) instanceof StringBuffer){//check whether the value's got a type of StringBuffer to erase.
            StringBuffer buffer = (StringBuffer)map.get(key);
            for(int i = 0; i < buffer.length(); i++){
                buffer.setCharAt(i,'0');
            }
            buffer.delete(0, buffer.length());
        }
    }

    /**
     * Mirrors stringify step by step: 1 for '{', 1 comma before every entry but the first, 2
     * quotes, the key bytes, 1 colon, the value bytes and 1 for '}'. Example: Integer 1 under "a"
     * counts 1+1+1+1+1+1+1 = 7 for {"a":1}, and StringBuffer "xy" counts 10 for {"a":"xy"}.
     */
    public int getLength(){
        int count = 0;
        boolean first = true;
        count++;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (!first)
                count++;
            else
                first = false;
            count++;
            count += entry.getKey().getBytes().length;
            count++;
            count++;
            if (entry.getValue() instanceof JsonObject){
                count += ((JsonObject)(entry.getValue())).getLength();
            }
            else if (entry.getValue() instanceof StringBuffer)
            {
                StringBuffer buffer = (StringBuffer)entry.getValue();
                char[] array = new char[buffer.length()];
                buffer.getChars(0,buffer.length(),array,0);
                // Encoded the same way stringify does it, so multibyte characters count at their
                // UTF-8 length, e.g. "é" adds 2, not 1.
                ByteBuffer byteBuffer = Charset.forName("UTF-8").encode(CharBuffer.wrap(array));
                int bufferlength = byteBuffer.limit();
                //clean data
                for (int i = 0; i<byteBuffer.limit();i++)
                    byteBuffer.put(i,(byte)'0');
                for (int i = 0;i<buffer.length();i++)
                    array[i] = '0';
                ((Buffer) byteBuffer).clear();
                count += bufferlength;
                count += 2;             // ""
            }
            else {

                byte[] bytes = convertObjectToByteArray(entry.getValue());
                count += bytes.length;
                //clean data
                for (int i = 0;i<bytes.length;i++)
                    bytes[i] = '0';
            }
        }
        count++;
        return count;
    }

    public void put(String key, JsonObject value){
        map.put(key, value);
    }

    public void put(String key, Object value){
        map.put(key, value);
    }
    public void put(String key, StringBuffer value){
        map.put(key, value);
    }

    /**
     * Writes from out's current position and returns out.position() afterwards, which equals the
     * bytes written only if out started at 0. out needs at least getLength() bytes remaining, or
     * ByteBuffer.put throws BufferOverflowException after part of the text is written.
     */
    public int stringify(ByteBuffer out){
        out.put((byte)'{');
        boolean first = true;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (!first)
                out.put((byte)',');
            else
                first = false;
            out.put((byte)'"');
            // Uses the platform default charset through getBytes(), the same call getLength counts
            // with.
            out.put(entry.getKey().getBytes());
            out.put((byte)'"');
            out.put((byte)':');
            // The nested object writes into the same buffer; its return value is not needed
            // because out's position has already advanced.
            if (entry.getValue() instanceof JsonObject){
                ((JsonObject)(entry.getValue())).stringify(out);
            }
            else if (entry.getValue() instanceof StringBuffer)
            {
                out.put((byte)'"');
                StringBuffer string = (StringBuffer)entry.getValue();
                //string -> utf16 -> utf8 -> byte[] -> output buffer
                char[] array = new char[string.length()];
                string.getChars(0,string.length(),array,0);
                ByteBuffer byteBuffer = Charset.forName("UTF-8").encode(CharBuffer.wrap(array));
                byte[] bytes = new byte[byteBuffer.limit()];
                // get advances byteBuffer's position, but the wipe below uses absolute put(i, ...)
                // and so still reaches every byte.
                byteBuffer.get(bytes);
                out.put(bytes);
                //clean data
                for (int i = 0; i<byteBuffer.limit();i++)
                {
                    byteBuffer.put(i,(byte)'0');
                    bytes[i] = '0';
                }
                for (int i = 0;i<string.length();i++)
                    array[i] = '0';
                ((Buffer) byteBuffer).clear();
                out.put((byte)'"');
            }
            else {

                byte[] bytes = convertObjectToByteArray(entry.getValue());
                out.put(bytes);
                //clean data
                for (int i = 0;i<bytes.length;i++)
                    bytes[i] = '0';
            }
        }
        out.put((byte)'}');
        return out.position();
    }
}
