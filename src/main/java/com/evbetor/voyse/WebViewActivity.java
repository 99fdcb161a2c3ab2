/*
 * Shows the page named by the "URL" intent extra in a WebView. It closes straight away if that
 * extra is missing, and the action bar's up button acts as back.
 */
package com.evbetor.voyse;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.webkit.WebView;

public class WebViewActivity extends ActionBarActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		String url = getIntent().getStringExtra("URL");

		if (url != null)
		{
			WebView content = (WebView) findViewById(R.id.webview);
			content.loadUrl(url);
		}
		else
		{
			// Without a URL there is nothing to show, so the activity closes.
			finish();
		}

	}

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      switch (item.getItemId())
      {
         case android.R.id.home:
         onBackPressed();
         break;
         default:
         super.onOptionsItemSelected(item);
      }
      // Returns true for every item, including those passed to the superclass.
      return true;
   }	

}
