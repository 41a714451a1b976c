/*
 * Returns the main screen to its first page when a drawer entry is clicked. It posts a string
 * event on the shared bus, closes the drawer from the start edge and selects page zero of the
 * pager. It then restyles three menu entries so the first looks selected and the other two look
 * idle. All views are passed in once through the constructor and reused on every click.
 */
package app.ui.listener;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.ui.listener.style.RippleStyler;
import bus.event.core.MessageBus;

import com.dravinor.cyc.R;
import com.ralverel.tool.MainActivity;

import java.util.Objects;

public final class DrawerHomeClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public final DrawerLayout drawer;

  public final ViewPager pager;

  public final LinearLayout menuItem1;

  public final LinearLayout menuItem2;

  public final LinearLayout menuItem3;

  public final ImageView icon1;

  public final ImageView icon2;

  public final ImageView icon3;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public DrawerHomeClickListener(final MainActivity activity, final DrawerLayout drawer,
      final ViewPager pager, final LinearLayout menuItem1, final LinearLayout menuItem2,
      final LinearLayout menuItem3, final ImageView icon1, final ImageView icon2,
      final ImageView icon3, final TextView label1, final TextView label2, final TextView label3) {
    this.activity = activity;
    this.drawer = drawer;
    this.pager = pager;
    this.menuItem1 = menuItem1;
    this.menuItem2 = menuItem2;
    this.menuItem3 = menuItem3;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }

  @Override
  public final void onClick(final View v) {
    final AppCompatActivity activity = this.activity;
    // Fails fast with a NullPointerException before any event is posted or any view is touched if
    // no activity was given.
    Objects.requireNonNull(activity);
    MessageBus.getInstance().post("刷新首页");

    drawer.closeDrawer(GravityCompat.START);
    pager.setCurrentItem(0);
    // Highlight the first menu entry and reset the other two
    RippleStyler.applyRipple(activity, menuItem1,
        810649588, activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);
    // Entries two and three get the backgroundColor resource, while entry one above gets a fixed
    // literal value, so only the first stands out; the ripple color and trailing arguments are the
    // same for all three.
    RippleStyler.applyRipple(activity, menuItem2,
        activity.getResources().getColor(R.color.backgroundColor), activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);
    RippleStyler.applyRipple(activity, menuItem3,
        activity.getResources().getColor(R.color.backgroundColor), activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);
    // Icon and label tints follow the same split: fabColor marks entry one and editTextColor the
    // other two, keeping each icon in step with its label.
    icon1.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.fabColor)));
    icon2.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.editTextColor)));
    icon3.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.editTextColor)));
    label1.setTextColor(activity.getResources().getColor(R.color.fabColor));
    label2.setTextColor(activity.getResources().getColor(R.color.editTextColor));
    label3.setTextColor(activity.getResources().getColor(R.color.editTextColor));


  }
}
