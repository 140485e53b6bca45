// Plain stand-in for the Noah ad SDK (com.noah.replace): the splash reward listener handed to the app.
package com.noah.replace;

public interface ISplashRewardListener {
}
