/*
 * Back arrow of Rc4Activity: NavigationClickListener's behaviour, with the constructor narrowed to
 * that activity.
 */
package app.tool.core;

import app.tool.listener.NavigationClickListener;

import com.ralverel.tool.Rc4Activity;

public class Rc4NavigationClickListener extends NavigationClickListener {

    public Rc4NavigationClickListener(Rc4Activity activity) {
        super(activity);
    }
}
