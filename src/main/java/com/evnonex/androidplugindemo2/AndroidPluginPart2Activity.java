/*
 * Layers two transparent, JavaScript-enabled web views and a text "X" close button over the Unity
 * game. onCreate builds all of them hidden and sizes them from the display. showWebview and
 * showFullScreenWebview load a URL and reveal one view, while hideWebview hides whichever is
 * showing, checking the full-screen one first. Every view change is posted with runOnUiThread, so
 * these methods may be called from threads other than the UI thread. onCreate must run before any
 * of them, since they use the fields it assigns.
 */
package com.evnonex.androidplugindemo2;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.unity3d.player.UnityPlayerActivity;

public class AndroidPluginPart2Activity extends UnityPlayerActivity 
{	
	//DECLARING VARIABLES
    WebView webview;
    WebView webview2;
	FrameLayout layout_full;
	FrameLayout layout_hor;
	int width;
	int height;
	TextView closeText;
	
    @SuppressLint("SetJavaScriptEnabled") 
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	Display display = getWindowManager().getDefaultDisplay(); 
    	// Read once here; the margins and close-button size below are all computed from these two
    	// values.
    	width = display.getWidth(); 
    	height = display.getHeight(); 
    		
        //CREATING WEBVIEW
		webview = new WebView(this);
		layout_hor = new FrameLayout(this);
    	WebSettings webSettings = webview.getSettings();
    	webSettings.setSupportZoom(false);
      	webSettings.setJavaScriptEnabled(true);
      	// Fully transparent, so the game shows through any part of the page without its
      	// own background.
      	webview.setBackgroundColor(Color.TRANSPARENT);
      	webview.setVisibility(View.GONE);
      	//ADDING VIEWS
    	if(height > width)
      	{
      		Log.e(">>>>>>>>>>>>>>>>>>>>>>>>>>>>","portrait mode.....");
      		LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, Gravity.NO_GRAVITY);
        	// The top margin pushes the page down: a height of 1920 gives 1920/2.7 = 711.1, cast
        	// to 711 px.
        	params.setMargins(0, (int)(height/2.7), 0, 0);
        	layout_hor.addView(webview, params);
        	addContentView(layout_hor, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));	
      	}
      	else if(width > height)
      	{
      		Log.e(">>>>>>>>>>>>>>>>>>>>>>>>>>>>","portrait mode.....");
      		LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, Gravity.NO_GRAVITY);
        	// Landscape uses a smaller fraction: a height of 1080 gives 1080/3.4 = 317.6,
        	// truncated to 317.
        	params.setMargins(0, (int)(height/3.4), 0, 0);
        	layout_hor.addView(webview, params);
        	addContentView(layout_hor, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));	
      	}
        //CREATING SECOND WEBVIEW
		webview2 = new WebView(this);
    	WebSettings webSettings2 = webview2.getSettings();
    	webSettings2.setSupportZoom(false);
    	webSettings2.setJavaScriptEnabled(true);
    	webview2.setBackgroundColor(Color.TRANSPARENT);
    	webview2.setVisibility(View.GONE);
        //ADDING CLOSE BUTTON 
    	closeText = new TextView(this); 
        closeText.setText("X"); 
        closeText.setTextSize(23);
        closeText.setTextColor(Color.WHITE);
        closeText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD); 
        closeText.setBackgroundColor(Color.TRANSPARENT);
        //ADDING FRAME LAYOUT 
        layout_full = new FrameLayout(this);
        //ADDING SETONCLICKLISTENER TO CLOSE BUTTON
         closeText.setOnClickListener(new View.OnClickListener() { 
        	@Override
            public void onClick(View v) { 
            	// Delegates to hideWebview, which closes the full-screen view first when it is
            	// showing.
            	hideWebview();
            } 
        }); 
         LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);
      	layout_full.addView(webview2, params);
        // Sized with integer division, so a 1080 by 1920 display gives 108 by 112 px, pinned to
        // the top right.
        LayoutParams params1 = new FrameLayout.LayoutParams(width/10, height/17, Gravity.RIGHT | Gravity.TOP);
        closeText.setVisibility(View.GONE);
      	// Added after webview2, so it is drawn on top of the page.
      	layout_full.addView(closeText, params1);
      	// layout_full is added after layout_hor, so the full-screen page covers the smaller one.
      	addContentView(layout_full, params);
    }
    
    public String GetGreetings() 
    {
    	return "Hello There!!!";
    }
    
    public void ShowToast(final String message) 
    {
	  	runOnUiThread(new Runnable() 
	  	{
	  		@Override
	  		public void run()
	  		{
	  			Toast.makeText(AndroidPluginPart2Activity.this, message, Toast.LENGTH_SHORT).show();
	  		}
	  	});
    }
    
    public void showWebview(final String url)
    {
        runOnUiThread(new Runnable() 
        {
            @Override
            public void run()
            {
            	// The URL is loaded before the view appears, and calling this again replaces the
            	// current page.
            	webview.loadUrl(url);
            	webview.setVisibility(View.VISIBLE);
            }
        });
    }
    
    public void showFullScreenWebview(final String url)
    {
        runOnUiThread(new Runnable() 
        {
            @Override
            public void run()
            {
            	webview2.loadUrl(url);
            	webview2.setVisibility(View.VISIBLE);
            	closeText.setVisibility(View.VISIBLE);
            }
        });
    }
    
    public void hideWebview()
    {
    	runOnUiThread(new Runnable()
    	{
    		@Override
        	public void run()
    		{
    			// isShown also requires the view to be attached with visible ancestors. If both
    			// pages are open, one call closes only the full-screen one, and a second call
    			// closes the other.
    			if (webview2.isShown())
    			{
    				webview2.setVisibility(View.GONE);
    				closeText.setVisibility(View.GONE);
    			}
    			else if (webview.isShown())
    				webview.setVisibility(View.GONE);
    		}
    	});
    }
}
