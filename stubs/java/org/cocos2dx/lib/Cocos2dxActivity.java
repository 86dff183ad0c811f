// Stand-in for the game engine's activity (org.cocos2dx.lib.Cocos2dxActivity).
// The engine is not rebuilt here: this is a plain Activity that Bugs extends; the game
// itself is the native stand-in in stubs/native.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
