package com.evbetor.voyse;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.evbetor.voyse.utils.CallMessage;
import com.evbetor.voyse.utils.Recording;
import com.parse.PushService;
import com.parse.eh;
import com.parse.fk;
import com.parse.ha;

public class VoyseApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

      // Both classes go to ha.b before eh.a is called with the app id and client key, which come
      // from string resources.
      ha.b(CallMessage.class);
      ha.b(Recording.class);

		eh.a(this, getString(R.string.parse_app_id), getString(R.string.parse_client_key));
      fk.a(getString(R.string.fb_app_id));

      PushService.a(this, MainActivity.class);

      // Set up the image loader
      DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
      // Built from the application context, so the loader config is not tied to any single
      // activity.
      ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(options).build();
      ImageLoader.getInstance().init(config);
	}
}
