package com.evbetor.voyse;

import android.app.Application;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.evbetor.voyse.utils.ParseMessage;
import com.evbetor.voyse.utils.ParseFriendship;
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
      ha.b(ParseMessage.class);
      ha.b(ParseFriendship.class);

		eh.a(this, getString(R.string.parse_app_id), getString(R.string.parse_client_key));
      fk.a(getString(R.string.fb_app_id));

      PushService.a(this, MainActivity.class);

      // Set up the image loader
      d_2 options = new f_2().a(true).b(true).a();
      // Built from the application context, so the loader config is not tied to any single
      // activity.
      com.b.a.b.h config = new com.b.a.b.j(getApplicationContext()).a(options).a();
      com.b.a.b.g.a().a(config);
	}
}
