/*
 * Connects SchoolIntroductionActivity to its layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it on the activity. It also routes clicks on the
 * back row to viewOnclick through a debouncing listener. unbind reverses this by nulling the
 * fields and removing the click listener, and it may be called only once.
 */
package com.jalneza.ictpapp.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SchoolIntroductionActivity_ViewBinding implements Unbinder {
  private SchoolIntroductionActivity target;

  private View llBackView;

  public SchoolIntroductionActivity_ViewBinding(SchoolIntroductionActivity target) {
    // Without an explicit source view, the lookup runs against the window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolIntroductionActivity_ViewBinding(final SchoolIntroductionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'viewOnclick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // The back view is kept here so unbind can still remove its listener after the activity's
    // field is cleared.
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mi_introduction = Utils.findRequiredViewAsType(source, R.id.mi_introduction, "field 'mi_introduction'", MagicIndicator.class);
    target.vp_introduction = Utils.findRequiredViewAsType(source, R.id.vp_introduction, "field 'vp_introduction'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SchoolIntroductionActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.mi_introduction = null;
    target.vp_introduction = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
