/*
 * Binds the home screen's views onto HomeFragment and routes their clicks to its viewOnclick
 * method. The constructor looks up each view by id and casts it to the field's type; for each of
 * the eleven clickable views it also keeps the view in a field of this class and attaches a
 * debouncing listener. unbind reverses this: it nulls every view field on the fragment, then
 * removes each stored listener and drops the stored view. The layout must contain every id bound
 * here, or construction throws.
 */
package com.jalneza.ictpapp.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.customView.MyAdGallery;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private HomeFragment target;
  /**
   * These eleven fields keep the clickable views so unbind can remove their listeners; until then
   * each anonymous listener holds a reference to target.
   */
  private View ivLogoView;
  private View tvSearchView;
  private View ivNewIctpView;
  private View ivOldIctpView;
  private View tvTeacherResourceView;
  private View tvTrendsView;
  private View tvForumView;
  private View tvAboutSchoolView;
  private View ivFudaoView;
  private View ivAdviserView;
  private View ivMessageView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, cast, stored, then given its listener.
    View view;
    // findRequiredView throws if the id is absent; the message names both the field and
    // viewOnclick so a failure points at the binding that needs it.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'iv_logo' and method 'viewOnclick'");
    // castView throws if the view found is not an ImageView, so the layout type must match the
    // field.
    target.iv_logo = Utils.castView(view, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    ivLogoView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main thread, so a fast repeated tap calls viewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, the only thing telling viewOnclick which of the eleven
        // views fired.
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'viewOnclick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'viewOnclick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // gallery, ovalLayout and rv_recommend_course take no click handler, so no view of theirs is
    // kept for unbind.
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", MyAdGallery.class);
    target.ovalLayout = Utils.findRequiredViewAsType(source, R.id.ovalLayout, "field 'ovalLayout'", LinearLayout.class);
    target.rv_recommend_course = Utils.findRequiredViewAsType(source, R.id.rv_recommend_course, "field 'rv_recommend_course'", RecyclerView.class);
    // iv_new_ictp and the views after it follow the same pattern, each with its own listener
    // instance.
    view = Utils.findRequiredView(source, R.id.iv_new_ictp, "field 'iv_new_ictp' and method 'viewOnclick'");
    target.iv_new_ictp = Utils.castView(view, R.id.iv_new_ictp, "field 'iv_new_ictp'", ImageView.class);
    ivNewIctpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_old_ictp, "field 'iv_old_ictp' and method 'viewOnclick'");
    target.iv_old_ictp = Utils.castView(view, R.id.iv_old_ictp, "field 'iv_old_ictp'", ImageView.class);
    ivOldIctpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher_resource, "field 'tv_teacher_resource' and method 'viewOnclick'");
    target.tv_teacher_resource = Utils.castView(view, R.id.tv_teacher_resource, "field 'tv_teacher_resource'", TextView.class);
    tvTeacherResourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trends, "field 'tv_trends' and method 'viewOnclick'");
    target.tv_trends = Utils.castView(view, R.id.tv_trends, "field 'tv_trends'", TextView.class);
    tvTrendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forum, "field 'tv_forum' and method 'viewOnclick'");
    target.tv_forum = Utils.castView(view, R.id.tv_forum, "field 'tv_forum'", TextView.class);
    tvForumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_school, "field 'tv_about_school' and method 'viewOnclick'");
    target.tv_about_school = Utils.castView(view, R.id.tv_about_school, "field 'tv_about_school'", TextView.class);
    tvAboutSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fudao, "field 'iv_fudao' and method 'viewOnclick'");
    target.iv_fudao = Utils.castView(view, R.id.iv_fudao, "field 'iv_fudao'", ImageView.class);
    ivFudaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_adviser, "field 'iv_adviser' and method 'viewOnclick'");
    target.iv_adviser = Utils.castView(view, R.id.iv_adviser, "field 'iv_adviser'", ImageView.class);
    ivAdviserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // message_view is bound as a plain View with no cast, so any view type in the layout fits.
    target.message_view = Utils.findRequiredView(source, R.id.message_view, "field 'message_view'");
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views of a destroyed layout.
    target.iv_logo = null;
    target.iv_message = null;
    target.tv_search = null;
    target.gallery = null;
    target.ovalLayout = null;
    target.rv_recommend_course = null;
    target.iv_new_ictp = null;
    target.iv_old_ictp = null;
    target.tv_teacher_resource = null;
    target.tv_trends = null;
    target.tv_forum = null;
    target.tv_about_school = null;
    target.iv_fudao = null;
    target.iv_adviser = null;
    target.message_view = null;

    // Removing the listeners drops the references from the views back to target; each stored view
    // is non-null here because the constructor sets all eleven.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivNewIctpView.setOnClickListener(null);
    ivNewIctpView = null;
    ivOldIctpView.setOnClickListener(null);
    ivOldIctpView = null;
    tvTeacherResourceView.setOnClickListener(null);
    tvTeacherResourceView = null;
    tvTrendsView.setOnClickListener(null);
    tvTrendsView = null;
    tvForumView.setOnClickListener(null);
    tvForumView = null;
    tvAboutSchoolView.setOnClickListener(null);
    tvAboutSchoolView = null;
    ivFudaoView.setOnClickListener(null);
    ivFudaoView = null;
    ivAdviserView.setOnClickListener(null);
    ivAdviserView = null;
    // ivMessageView is cleared last though it was bound second; the order of these pairs does not
    // change the result.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
  }
}
