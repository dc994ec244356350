package com.jalneza.ictpapp.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.order.MyOrderActivity;
import com.jalneza.ictpapp.activity.order.OrderCommendListActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import per.wsj.library.AndRatingBar;
import stubserver.Store;

import static com.jalneza.ictpapp.order.OrderFlow.buy;
import static com.jalneza.ictpapp.order.OrderFlow.order;
import static com.jalneza.ictpapp.order.OrderFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderCommentTest {

    @Test
    public void commentsOnAFinishedOrderShowOnTheCourse() {
        String email = "comment@order.test";
        OrderFlow.signIn(email);
        buy("113");
        order(email, "113").status = 20; // paid, as only a test may make it
        OrderCommendListActivity comments = commentList();
        View row = ((RecyclerView) comments.findViewById(R.id.rv_commend)).getChildAt(0);
        assertTrue(Host.texts(row).contains("汉语拼音教学"));

        ((EditText) row.findViewById(R.id.et_comment)).setText("拼音教学讲得很清楚");
        ((AndRatingBar) row.findViewById(R.id.start_score1)).setRating(4);
        tap(row.findViewById(R.id.ll_anonymous));
        tap(comments.findViewById(R.id.tv_submit_comment_list));
        Host.idleUntil(comments::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoStudyActivity.class)
                .putExtra("package", "").putExtra("courseId", "113");
        VideoStudyActivity course = Robolectric.buildActivity(VideoStudyActivity.class, open).setup().get();
        ViewPager tabs = course.findViewById(R.id.study_vp);
        Host.idleUntil(() -> tabs.getAdapter() != null);
        tabs.setCurrentItem(2);
        Host.idleUntil(() -> Host.texts(course).contains("拼音教学讲得很清楚"));
        assertTrue(Host.texts(course).contains("匿名用户"));
        Store.CourseComment saved = Host.server().store().courseComments.get(Host.server().store().courseComments.size() - 1);
        assertEquals(4f, saved.star, 0f);
        assertTrue(saved.anonymous);
    }

    @Test
    public void aBatchWithAnEmptyCommentIsRefused() {
        String email = "empty@order.test";
        OrderFlow.signIn(email);
        buy("111");
        order(email, "111").status = 20;
        OrderCommendListActivity comments = commentList();
        View row = ((RecyclerView) comments.findViewById(R.id.rv_commend)).getChildAt(0);
        ((AndRatingBar) row.findViewById(R.id.start_score1)).setRating(5);

        tap(comments.findViewById(R.id.tv_submit_comment_list));
        Host.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(comments.isFinishing());
        String uid = Host.server().store().user(email).id;
        for (Store.CourseComment c : Host.server().store().courseComments) {
            assertFalse(uid.equals(c.uid));
        }
    }

    /** My orders, then the finished order's comment option; returns the list once its rows are shown. */
    private static OrderCommendListActivity commentList() {
        MyOrderActivity orders = OrderFlow.myOrders();
        tap(OrderFlow.rows(orders).getChildAt(0).findViewById(R.id.tv_option3));
        OrderCommendListActivity comments = OrderFlow.next(orders, OrderCommendListActivity.class);
        RecyclerView rows = comments.findViewById(R.id.rv_commend);
        Host.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        OrderFlow.frame();
        return comments;
    }
}
