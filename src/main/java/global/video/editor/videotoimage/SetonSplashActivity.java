/*
 * Shows the splash layout with the screen kept on and requests an interstitial. After 7000 ms it
 * starts MainActivity, finishes and shows the ad if it has loaded. Back ends the whole process.
 */
package global.video.editor.videotoimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SetonSplashActivity extends Activity {
private InterstitialAd iad;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.setoninterestial));
		AdRequest adRequest=new AdRequest.Builder()
		.build(); 
		iad.loadAd(adRequest);
		
		
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		new Handler().postDelayed(new Runnable() {		 
			 
            @Override
            public void run() {
                    Intent i = new Intent(SetonSplashActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                    if (iad.isLoaded()) {
    					iad.show();
    				}
            }
        },7000);
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	/**
	 * The keep-screen-on flag set in onCreate is cleared both here and in onDestroy.
	 */
	@Override
	protected void onStop() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}
	/**
	 * System.exit ends the process, so the delayed runnable never starts MainActivity.
	 */
	@Override
    public void onBackPressed() {   
           finish();
           System.exit(0);
           
    }
	@Override
	protected void onDestroy() {
		System.gc();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}
	

}
