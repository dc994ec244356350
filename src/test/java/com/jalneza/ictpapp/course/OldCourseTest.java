package com.jalneza.ictpapp.course;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.oldCourseActivity.OldCourseActivity;
import com.jalneza.ictpapp.activity.order.OrderDetailsActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.fragment.oldCourse.CoursePackageFragment;
import com.jalneza.ictpapp.fragment.oldCourse.SingleCourseFragment;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static com.jalneza.ictpapp.course.Screens.click;
import static com.jalneza.ictpapp.course.Screens.row;
import static com.jalneza.ictpapp.course.Screens.signIn;
import static com.jalneza.ictpapp.course.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OldCourseTest {

    @Before
    public void setUp() {
        Host.server();
        SharedPreferencesUtils.saveFristCome(RuntimeEnvironment.getApplication(), 1);
    }

    private static OldCourseActivity fromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_old_ictp).performClick();
        OldCourseActivity old = Screens.follow(main, OldCourseActivity.class);
        assertTrue(Host.texts(old).containsAll(Arrays.asList("往期课程", "单门课程", "课程套餐")));
        return old;
    }

    private static View page(OldCourseActivity old, Class<? extends Fragment> cls) {
        for (Fragment f : old.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError(cls.getSimpleName() + " not built");
    }

    @Test
    public void aSingleEarlierCourseOpensTheCoursePage() {
        OldCourseActivity old = fromHome();
        RecyclerView list = page(old, SingleCourseFragment.class).findViewById(R.id.rv_oldCourse);
        List<String> texts = Host.texts(row(list, "少儿汉语教学"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("陈静", "面向少儿学习者的汉语教学方法与课堂游戏。", "¥299", "399")));
        assertEquals(4, list.getAdapter().getItemCount());

        row(list, "少儿汉语教学").findViewById(R.id.view_sing_course).performClick();
        Intent next = shadowOf(old).getNextStartedActivity();
        assertEquals(VideoStudyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("111", next.getStringExtra("courseId"));
        assertEquals("", next.getStringExtra("package"));
    }

    @Test
    public void theBundleListsItsCoursesAndBuysThemInOneOrder() {
        Store.User u = signIn("old-bundle@example.com");
        OldCourseActivity old = fromHome();
        click(old.findViewById(R.id.ti_old), "课程套餐");
        View bundle = page(old, CoursePackageFragment.class);
        RecyclerView list = bundle.findViewById(R.id.rv_oldCourse);
        Host.idleUntil(() -> Host.texts(bundle).contains("699（RMB）"));
        assertTrue(Host.texts(row(list, "少儿汉语教学")).containsAll(Arrays.asList("1", "ChenJing", "¥299")));
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(Host.texts(bundle).containsAll(Arrays.asList("合计3门课程，价格897（RMB）", "合计897（RMB），套餐优惠价699（RMB）")));

        bundle.findViewById(R.id.tv_buy_old_coursepackage).performClick();
        Host.idleUntil(() -> shadowOf(old).peekNextStartedActivity() != null);
        Intent next = shadowOf(old).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        Store.Order order = store().orders.get(next.getStringExtra("order_id"));
        assertEquals(u.id, order.uid);
        assertEquals("package", order.type);
        assertEquals(Arrays.asList("111", "112", "113"), order.courseIds);
    }

    @Test
    public void buyingTheBundleLoggedOutShowsTheServersAnswer() {
        OldCourseActivity old = fromHome();
        click(old.findViewById(R.id.ti_old), "课程套餐");
        View bundle = page(old, CoursePackageFragment.class);
        Host.idleUntil(() -> Host.texts(bundle).contains("699（RMB）"));
        int orders = store().orders.size();
        bundle.findViewById(R.id.tv_buy_old_coursepackage).performClick();
        Host.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders, store().orders.size());
    }
}
