/*
 * Wraps an Android PopupWindow: callers set a content view and optional background, then
 * showAtWidth applies size and touch settings, calling the prepareWindow hook first. Subclasses
 * override the empty prepareWindow and setupView hooks.
 */
package com.quarira.transkey;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindows {
	protected Context        context;
    protected PopupWindow    popupWindow;
    protected View           contentView;
    protected WindowManager  windowManager; 
    protected Drawable       backgroundDrawable = null;
    
	public PopupWindows(Context context) {
		this.context = context;
		
		popupWindow = new PopupWindow(context);

        windowManager = (WindowManager) context.getSystemService(com.quarira.transkey.sha.l.IIIIiiIIII(""));
	}
	
    protected void prepareWindow() {
    }
    
    protected void setupView() {
    }
	
    protected void showAtWidth (int width){
            
        // A content view must be set before showing, otherwise IllegalStateException is thrown.
        if ( contentView == null )
            throw new IllegalStateException(za.IIIIiiIIII(""));

        prepareWindow();
            
        // With no background set, an empty BitmapDrawable is used so the window always has a
        // non-null background.
        popupWindow.setBackgroundDrawable((backgroundDrawable == null) ? 
                                                       new BitmapDrawable() : backgroundDrawable);

        // A positive width is used as given; zero or negative falls back to WRAP_CONTENT.
        if ( width > 0 )
            popupWindow.setWidth(width);
        else
            popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);//wrap_content
        
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // The popup takes touches but not focus and ignores touches outside it; this method
        // configures the window but does not display it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setContentView(contentView);
    }
    
    public void setContentView(View root) {
        contentView = root;
        
        popupWindow.setContentView(contentView);
    }
    
    public void setContentView(int layoutResID) {
        LayoutInflater inflator =
            (LayoutInflater) context.getSystemService(com.quarira.transkey.sha.l.IIIIiiIIII(""));  
            
        // Inflates with a null parent, so the root's own layout parameters are not resolved
        // against a parent.
        setContentView(inflator.inflate(layoutResID, null));
    }
    
    public void setBackgroundDrawable(Drawable background) {
        // Stored only; it takes effect on the next showAtWidth.
        backgroundDrawable = background;
    } 
    
    public void setOnDismissListener( PopupWindow.OnDismissListener listener ) {
        popupWindow.setOnDismissListener(listener);
    }
    
    public void dismiss() {
        popupWindow.dismiss(); 
    }	
}
