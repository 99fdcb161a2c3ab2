/*
 * When the process starts, registers the Parse subclasses and initializes Parse, Facebook login
 * support, push handling and a global image loader.
 */
package com.evbetor.voyse;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.evbetor.voyse.utils.CallMessage;
import com.evbetor.voyse.utils.Recording;
import com.parse.Parse;
import com.parse.ParseFacebookUtils;
import com.parse.ParseObject;
import com.parse.PushService;

public class VoyseApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

      // Both classes are registered before Parse.initialize is called with the app id and client
      // key, which come from string resources.
      ParseObject.registerSubclass(CallMessage.class);
      ParseObject.registerSubclass(Recording.class);

		Parse.initialize(this, getString(R.string.parse_app_id), getString(R.string.parse_client_key));
      ParseFacebookUtils.initialize(getString(R.string.fb_app_id));

      // A push with no specific handling opens MainActivity when tapped.
      PushService.setDefaultPushCallback(this, MainActivity.class);

      // Set up the image loader
      DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
      // These options cache images in memory and on disk for every display call that does not pass
      // its own options.
      ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(options).build();
      // ImageLoader must be initialized before any image is displayed. Doing it here means it is
      // ready before any activity runs.
      ImageLoader.getInstance().init(config);
	}
}
