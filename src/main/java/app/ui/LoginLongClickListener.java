/*
 * Long presses are ignored: returning false leaves them unconsumed, so normal view handling
 * continues.
 */
package app.ui;

import android.view.View;

import com.velritra.LoginScreen;

public class LoginLongClickListener implements View.OnLongClickListener {
    
    public LoginLongClickListener(LoginScreen s) {}

    @Override
    public boolean onLongClick(View view) {
       return false;
    }
}
