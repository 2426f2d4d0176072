/*
 * Keeps display settings for the system bars and the edge-to-edge layout on one lazily created
 * shared instance. Callers get that instance through getInstance, store values with the boolean
 * and color setters, and read the edge-to-edge flag back through useEdgeToEdge. initInstance drops
 * the shared instance, so the next getInstance builds a fresh one with every field back at its
 * default. A static helper also reverses a character-wise XOR scramble.
 */
package com.priretec.onepass.common.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Window;

public class OPUIDesign {
    /**
     * Null until the first getInstance call and again after initInstance. The constructor is
     * public, so instances made directly stay separate from this one.
     */
    private static OPUIDesign instance = null;
    private final String TAG = "OPUIDesign";
    public final int TRANSPARENT = -1;
    private int statusBarColor = 0;
    private int navigationBarColor = 0;
    private boolean navigationBarLight = false;
    private boolean lightStatusBar = false;
    private boolean usedEdgeToEdge = false;

    public OPUIDesign() {}

    public void changeStatusBarColor(Activity activity) {
    }

    public boolean getLightStatusBar() {
        return false;
    }

    public int getNavigationBarColor() {
        return 0;
    }

    public static OPUIDesign getInstance() {
        synchronized(OPUIDesign.class) {
            // The null check and the creation share the class lock, so concurrent first calls
            // create only one instance.
            if(OPUIDesign.instance == null) {
                OPUIDesign.instance = new OPUIDesign();
            }
        }

        return OPUIDesign.instance;
    }

    public static void initInstance() {
        OPUIDesign.instance = null;
    }

    public boolean isLightNavigationBar() {
        return false;
    }

    public void setLightNavigationBar(Window window) {
    }

    public void setLightStatusBar(Window window) {
    }

    public void setLightStatusBar(boolean light) {
        this.lightStatusBar = light;
    }

    public void setNavigationBarColor(int color, boolean light) {
        this.navigationBarColor = color;
        this.navigationBarLight = light;
    }

    public void setNavigationBarColor(Window window, Resources resources) {
    }

    public void setUseEdgeToEdge(boolean useEdgeToEdge) {
        this.usedEdgeToEdge = useEdgeToEdge;
    }

    public boolean useEdgeToEdge() {
        return this.usedEdgeToEdge;
    }

    // Walks the string from the end, XOR-ing characters alternately with 0x66 and 0x1a
    public static String unscrambleString(String str){

        char[] unscrambleText = new char[str.length()];

        // Index length-1 always takes the 0x66 key, so for length 3, indexes 2 and 0 use 0x66 and
        // index 1 uses 0x1a. The i>=1 guard stops the pair step at index 0 for odd lengths. XOR is
        // its own inverse, so passing the output through again restores the input, and an empty
        // string returns empty.
        for(int i=str.length()-1; i>=0; i-=2){
            unscrambleText[i] = (char)(str.charAt(i)^'f');
            if(i>=1){
                unscrambleText[i-1] = (char)(str.charAt(i-1)^26);
            }
        }
        return new String(unscrambleText);
    }
}
