/*
 * Tests of the comment screen reached from a paid order. Each test buys one course and sets its
 * Store order to status 20. It then opens the comment list through my orders using commentList.
 * One test fills in text, a rating and the anonymous toggle, submits, and follows the comment to
 * the course page and into the Store. The other leaves the text empty and checks that the batch is
 * refused and nothing is stored for that user.
 */
package com.jalneza.ictpapp.order;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.order.MyOrderActivity;
import com.jalneza.ictpapp.activity.order.OrderCommendListActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import per.wsj.library.AndRatingBar;
import stubserver.Store;

import static com.jalneza.ictpapp.order.OrderFlow.buy;
import static com.jalneza.ictpapp.order.OrderFlow.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderCommentTest {

    @Test
    public void commentsOnAFinishedOrderShowOnTheCourse() {
        String email = "comment@order.test";
        Screens.signIn(email);
        buy("113");
        order(email, "113").status = 20; // paid, as only a test may make it
        OrderCommendListActivity comments = commentList();
        // Only one course was bought, so the first row is its comment row.
        View row = ((RecyclerView) comments.findViewById(R.id.rv_commend)).getChildAt(0);
        assertTrue(Host.texts(row).contains("汉语拼音教学"));

        ((EditText) row.findViewById(R.id.et_comment)).setText("拼音教学讲得很清楚");
        ((AndRatingBar) row.findViewById(R.id.start_score1)).setRating(4);
        // This toggle is what later makes saved.anonymous true and shows the anonymous name on the
        // course page.
        Screens.tap(row, R.id.ll_anonymous);
        Screens.tap(comments, R.id.tv_submit_comment_list);
        // The screen finishes only after a successful submit, so this waits for the server's
        // answer.
        Host.idleUntil(comments::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        VideoStudyActivity course = Screens.coursePage("113", "");
        ViewPager tabs = course.findViewById(R.id.study_vp);
        Host.idleUntil(() -> tabs.getAdapter() != null);
        // Tab index 2 shows the course comments. It is set only after the adapter exists, which
        // the wait above ensures.
        tabs.setCurrentItem(2);
        Host.idleUntil(() -> Host.texts(course).contains("拼音教学讲得很清楚"));
        assertTrue(Host.texts(course).contains("匿名用户"));
        // The newest comment is the last one in the Store list, which is this test's submission.
        Store.CourseComment saved = Screens.store().courseComments.get(Screens.store().courseComments.size() - 1);
        assertEquals(4f, saved.star, 0f);
        assertTrue(saved.anonymous);
    }

    @Test
    public void aBatchWithAnEmptyCommentIsRefused() {
        String email = "empty@order.test";
        // The user id is kept to prove afterwards that no stored comment belongs to this user.
        String uid = Screens.signIn(email).id;
        buy("111");
        order(email, "111").status = 20;
        OrderCommendListActivity comments = commentList();
        View row = ((RecyclerView) comments.findViewById(R.id.rv_commend)).getChildAt(0);
        ((AndRatingBar) row.findViewById(R.id.start_score1)).setRating(5);

        // A rating without text is not enough. The tap only raises this toast, and the screen
        // stays open.
        assertEquals("请填写评论内容", Screens.toastAfter(() -> Screens.tap(comments, R.id.tv_submit_comment_list)));
        assertFalse(comments.isFinishing());
        for (Store.CourseComment c : Screens.store().courseComments) {
            assertFalse(uid.equals(c.uid));
        }
    }

    /** My orders, then the finished order's comment option; returns the list once its rows are shown. */
    private static OrderCommendListActivity commentList() {
        MyOrderActivity orders = OrderFlow.myOrders();
        // Row 0 is the only order, already paid, and its option3 opens the comment list.
        Screens.tap(OrderFlow.rows(orders).getChildAt(0), R.id.tv_option3);
        OrderCommendListActivity comments = Screens.open(orders, OrderCommendListActivity.class);
        RecyclerView rows = comments.findViewById(R.id.rv_commend);
        // Rows fill in after a fetch, so callers get rows they can edit.
        Host.idleUntil(() -> rows.getChildCount() > 0);
        return comments;
    }
}
