package com.evbetor.voyse;

import static org.junit.Assert.assertEquals;

import com.evbetor.voyse.account.LoginActivity;
import com.parse.LocalServer;
import com.parse.ParseUser;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void signedOutStartEndsOnLogin() {
        SplashScreen splash = launch(SplashScreen.class);
        waitFor(() -> splash.isFinishing());
        MainActivity main = next(splash, MainActivity.class);
        next(main, LoginActivity.class);
    }
}
