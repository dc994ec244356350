package com.jalneza.ictpapp.search;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hhl.library.FlowTagLayout;
import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.newActivity.search.SearchActivity;
import com.jalneza.ictpapp.activity.newActivity.search.SearchResultActivity;
import com.jalneza.ictpapp.activity.newsActivity.NewsDetailsActivity;
import com.jalneza.ictpapp.activity.questionsAndAnswers.QuestionDetailsActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        Host.server();
        SharedPreferencesUtils.saveFristCome(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void tearDown() {
        // ButterKnife enables clicks again by a post to the main looper; run it before the queue is reset.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchFromHomeShowsHotListAndRecordsTheKeywordAsHistoryTag() {
        Host.signIn("history@search.test", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView hot = search.findViewById(R.id.rv_recommend);
        Host.idleUntil(() -> hot.getChildCount() > 0);
        assertEquals("1、汉语", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.fl_history_search).getVisibility());

        SearchResultActivity result = search(search, "拼音教学");
        assertTrue(search.isFinishing());
        RecyclerView all = result.findViewById(R.id.rv_1);
        Host.idleUntil(() -> all.getChildCount() > 0);
        assertEquals(Arrays.asList("拼音教学"), Host.server().store().user("history@search.test").history);

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        FlowTagLayout tags = again.findViewById(R.id.fl_history_search);
        Host.idleUntil(() -> tags.getChildCount() > 0);
        TextView tag = tags.getChildAt(0).findViewById(R.id.tv_tag);
        assertEquals("拼音教学", tag.getText().toString());
        tag.performClick();
        assertEquals("拼音教学", shadowOf(again).getNextStartedActivity().getStringExtra("search_key"));
    }

    @Test
    public void withoutLoginTheHistoryStaysHiddenAndTheHotItemSearches() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.rv_recommend);
        Host.idleUntil(() -> hot.getChildCount() > 2);
        hot.getChildAt(2).findViewById(R.id.tv_title).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("拼音", next.getStringExtra("search_key"));
        assertEquals(View.GONE, search.findViewById(R.id.fl_history_search).getVisibility());
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        RecyclerView all = result.findViewById(R.id.rv_1);
        Host.idleUntil(() -> all.getChildCount() > 0);
        assertTrue(Host.texts(all).contains("汉语拼音教学"));
    }

    @Test
    public void resultTabsListTheirKindAndRowsOpenCourseAndQuestion() {
        SearchResultActivity result = search(Robolectric.buildActivity(SearchActivity.class).setup().get(), "声调");
        assertEquals("声调", ((EditText) result.findViewById(R.id.et_key)).getText().toString());
        RecyclerView all = result.findViewById(R.id.rv_1);
        Host.idleUntil(() -> all.getChildCount() > 1);
        assertTrue(Host.texts(all).containsAll(Arrays.asList("汉语拼音教学", "如何给零基础学生讲声调？")));
        all.getChildAt(0).findViewById(R.id.rl_item).performClick();
        Intent course = shadowOf(result).getNextStartedActivity();
        assertEquals(VideoStudyActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("113", course.getStringExtra("courseId"));
        all.getChildAt(1).findViewById(R.id.ll_questions_item).performClick();
        assertEquals("501", shadowOf(result).getNextStartedActivity().getStringExtra("question_id"));

        RecyclerView courses = tab(result, "课程", R.id.rv_2);
        assertEquals(Arrays.asList("汉语拼音教学", "王芳", "声母、韵母、声调的系统教学。"), Host.texts(courses));
        RecyclerView questions = tab(result, "问答", R.id.rv_4);
        questions.getChildAt(0).findViewById(R.id.ll_questions_item).performClick();
        Intent question = shadowOf(result).getNextStartedActivity();
        assertEquals(QuestionDetailsActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("501", question.getStringExtra("question_id"));
    }

    @Test
    public void aTabWithoutMatchesShowsItsHintWhileTheNewsTabOpensItsRow() {
        SearchResultActivity result = search(Robolectric.buildActivity(SearchActivity.class).setup().get(), "证书");
        RecyclerView news = tab(result, "新闻", R.id.rv_3);
        assertEquals(View.GONE, result.findViewById(R.id.tv_no_result3).getVisibility());
        news.getChildAt(0).findViewById(R.id.ll_item3).performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("205", next.getStringExtra("newsID"));

        click(result, "课程");
        Host.idleUntil(() -> result.findViewById(R.id.tv_no_result2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, result.findViewById(R.id.rv_2).getVisibility());
        assertFalse(Host.texts(result).contains("汉语拼音教学"));
    }

    private static SearchResultActivity search(SearchActivity search, String key) {
        ((EditText) search.findViewById(R.id.et_key)).setText(key);
        search.findViewById(R.id.tv_search).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        return Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
    }

    private static RecyclerView tab(SearchResultActivity result, String title, int list) {
        click(result, title);
        Host.idleUntil(() -> result.findViewById(list) != null && ((RecyclerView) result.findViewById(list)).getChildCount() > 0);
        return result.findViewById(list);
    }

    private static void click(SearchResultActivity result, String title) {
        View indicator = result.findViewById(R.id.magic_indicator3);
        List<View> found = new java.util.ArrayList<>();
        find(indicator, title, found);
        found.get(0).performClick();
    }

    private static void find(View view, String text, List<View> out) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, out);
        }
    }
}
