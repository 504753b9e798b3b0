/** Stand-in for the Chudian channel SDK (a sign-in and billing service): the application class a game's application extends. */
package com.bbbtgo.supersdk.common.model;

import android.app.Application;

public class ChudianApplication extends Application {
}
