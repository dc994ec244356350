/*
 * Tests the search flow under Robolectric against the app's in-JVM server, using the Screens and
 * Host helpers. Each test opens SearchActivity, enters or taps a keyword, and follows the started
 * intent into SearchResultActivity. Tabs of SearchResultActivity are switched through the
 * magic_indicator3 indicator. Waits run the main looper with Host.idleUntil until a RecyclerView
 * has rows, then check texts, visibilities and intent extras. The avatar test adds a comment to
 * the shared store behind Screens.store() and removes it in a finally block, so later tests see
 * the data unchanged.
 */
package com.jalneza.ictpapp.search;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hhl.library.FlowTagLayout;
import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.newActivity.search.SearchActivity;
import com.jalneza.ictpapp.activity.newActivity.search.SearchResultActivity;
import com.jalneza.ictpapp.activity.newsActivity.NewsDetailsActivity;
import com.jalneza.ictpapp.activity.questionsAndAnswers.QuestionDetailsActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        Screens.start();
    }

    @Test
    public void searchFromHomeShowsHotListAndRecordsTheKeywordAsHistoryTag() {
        // The same address is later used to read this user's history from the store, which ties
        // the recorded keyword to this sign-in.
        Screens.signIn("history@search.test");
        MainActivity main = Screens.main();
        Screens.tap(main, R.id.tv_search);
        SearchActivity search = Screens.open(main, SearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.rv_recommend);
        Host.idleUntil(() -> hot.getChildCount() > 0);
        // Settling only after the first hot row appears gives the requests still open on the app's
        // Volley queue a chance to finish before row texts are read.
        Screens.settle();
        assertEquals("1、汉语", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Before any search this user has no history, so the tag area stays hidden even though a
        // user is signed in.
        assertEquals(View.GONE, search.findViewById(R.id.fl_history_search).getVisibility());

        SearchResultActivity result = search(search, "拼音教学");
        // Submitting a search is expected to finish SearchActivity rather than leave it under the
        // result screen.
        assertTrue(search.isFinishing());
        RecyclerView all = result.findViewById(R.id.rv_1);
        Host.idleUntil(() -> all.getChildCount() > 0);
        // The history is read from the server's store only after the result list has rows, so the
        // search request has been answered by then.
        assertEquals(Arrays.asList("拼音教学"), Screens.store().user("history@search.test").history);

        // A freshly built SearchActivity loads the history on creation, which is why the tag only
        // shows up here and not on the first screen.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        FlowTagLayout tags = again.findViewById(R.id.fl_history_search);
        Host.idleUntil(() -> tags.getChildCount() > 0);
        TextView tag = tags.getChildAt(0).findViewById(R.id.tv_tag);
        assertEquals("拼音教学", tag.getText().toString());
        Screens.tap(tag);
        // Tapping a history tag starts a new search with the tag's text passed as search_key.
        assertEquals("拼音教学", Screens.started(again).getStringExtra("search_key"));
    }

    @Test
    public void withoutLoginTheHistoryStaysHiddenAndTheHotItemSearches() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.rv_recommend);
        // The wait needs at least three rows because the row at index 2 is tapped, and its keyword
        // is the one asserted next.
        Host.idleUntil(() -> hot.getChildCount() > 2);
        Screens.settle();
        Screens.tap(hot.getChildAt(2), R.id.tv_title);
        Intent next = Screens.started(search, SearchResultActivity.class);
        assertEquals("拼音", next.getStringExtra("search_key"));
        assertEquals(View.GONE, search.findViewById(R.id.fl_history_search).getVisibility());
        // Robolectric only records the started intent, so the result screen is built by hand from
        // that intent.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        RecyclerView all = result.findViewById(R.id.rv_1);
        Host.idleUntil(() -> all.getChildCount() > 0);
        assertTrue(Host.texts(all).contains("汉语拼音教学"));
    }

    @Test
    public void resultTabsListTheirKindAndRowsOpenCourseAndQuestion() {
        SearchResultActivity result = search(Robolectric.buildActivity(SearchActivity.class).setup().get(), "声调");
        assertEquals("声调", Screens.text(result, R.id.et_key));
        RecyclerView all = result.findViewById(R.id.rv_1);
        // At least two rows are needed because row 0 and row 1 are both tapped below.
        Host.idleUntil(() -> all.getChildCount() > 1);
        assertTrue(Host.texts(all).containsAll(Arrays.asList("汉语拼音教学", "如何给零基础学生讲声调？")));
        // For this keyword the first row is a course, so it opens VideoStudyActivity with
        // courseId, and the second row is a question that carries question_id.
        Screens.tap(all.getChildAt(0), R.id.rl_item);
        Intent course = Screens.started(result, VideoStudyActivity.class);
        assertEquals("113", course.getStringExtra("courseId"));
        Screens.tap(all.getChildAt(1), R.id.ll_questions_item);
        assertEquals("501", Screens.started(result).getStringExtra("question_id"));

        // Each tab shows its kind of results in its own list: courses in rv_2, news in rv_3 and
        // questions in rv_4.
        RecyclerView courses = tab(result, "课程", R.id.rv_2);
        assertEquals(Arrays.asList("汉语拼音教学", "王芳", "声母、韵母、声调的系统教学。"), Host.texts(courses));
        RecyclerView questions = tab(result, "问答", R.id.rv_4);
        Screens.tap(questions.getChildAt(0), R.id.ll_questions_item);
        Intent question = Screens.started(result, QuestionDetailsActivity.class);
        assertEquals("501", question.getStringExtra("question_id"));
    }

    @Test
    public void aTabWithoutMatchesShowsItsHintWhileTheNewsTabOpensItsRow() {
        SearchResultActivity result = search(Robolectric.buildActivity(SearchActivity.class).setup().get(), "证书");
        RecyclerView news = tab(result, "新闻", R.id.rv_3);
        // This keyword has news matches, so the news tab's no-result hint stays hidden.
        assertEquals(View.GONE, result.findViewById(R.id.tv_no_result3).getVisibility());
        Screens.tap(news.getChildAt(0), R.id.ll_item3);
        Intent next = Screens.started(result, NewsDetailsActivity.class);
        assertEquals("205", next.getStringExtra("newsID"));

        // The click is made directly rather than through tab(), because tab() waits for rows that
        // a tab without matches never gets.
        Screens.click(result.findViewById(R.id.magic_indicator3), "课程");
        Host.idleUntil(() -> result.findViewById(R.id.tv_no_result2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, result.findViewById(R.id.rv_2).getVisibility());
        // The course from other searches must not appear anywhere in the screen, including any
        // open dialog.
        assertFalse(Host.texts(result).contains("汉语拼音教学"));
    }

    @Test
    public void questionRowsShowTheAvatarsOfTheirOwnAnswerers() throws Exception {
        // A second answer to question 501 from another author makes the row show more than one
        // avatar.
        Store.Comment second = new Store.Comment();
        second.id = "search-answer";
        second.target = "501";
        second.parent = "501";
        second.author = "Anna";
        second.head = "img/head/2.png";
        second.text = "多听多说。";
        second.time = "2025-07-06 09:00:00";
        Screens.store().comments.add(second);
        try {
            Map<String, Object> heads = new LinkedHashMap<>();
            for (Store.Comment c : Screens.store().comments) {
                // A LinkedHashMap keeps one entry per author in first-seen order; a repeated
                // author replaces its head but keeps its position. For example, an existing answer
                // by author X followed by Anna gives [base + X's head, base + "img/head/2.png"].
                if (c.target.equals("501")) heads.put(c.author, Host.server().baseUrl() + c.head);
            }
            // The list is capped at five because a question row has only five avatar image views.
            List<Object> expected = new ArrayList<>(heads.values()).subList(0, Math.min(5, heads.size()));
            SearchResultActivity result = search(Robolectric.buildActivity(SearchActivity.class).setup().get(), "声调");
            RecyclerView all = result.findViewById(R.id.rv_1);
            assertEquals(expected, avatars(Screens.row(all, "如何给零基础学生讲声调？")));
            RecyclerView questions = tab(result, "问答", R.id.rv_4);
            assertEquals(expected, avatars(Screens.row(questions, "如何给零基础学生讲声调？")));
        } finally {
            // The added comment is removed even when an assertion fails, so it does not leak into
            // other tests sharing the store.
            Screens.store().comments.remove(second);
        }
    }

    /** What each shown avatar of a question row loads (the model of its Glide request). */
    private static List<Object> avatars(View row) throws ReflectiveOperationException {
        // Only visible images are read, in order from image1 to image5. Each image's Glide request
        // is stored as a view tag, and its private model field is read by reflection to get the
        // loaded URL.
        List<Object> loaded = new ArrayList<>();
        for (int id : new int[]{R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5}) {
            View image = row.findViewById(id);
            if (image.getVisibility() == View.VISIBLE) {
                Object request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
                Field model = request.getClass().getDeclaredField("model");
                model.setAccessible(true);
                loaded.add(model.get(request));
            }
        }
        return loaded;
    }

    private static SearchResultActivity search(SearchActivity search, String key) {
        // The keyword is typed and the search button tapped, and then the SearchResultActivity
        // that was started is returned.
        Screens.type(search, R.id.et_key, key);
        Screens.tap(search, R.id.tv_search);
        return Screens.open(search, SearchResultActivity.class);
    }

    private static RecyclerView tab(SearchResultActivity result, String title, int list) {
        Screens.click(result.findViewById(R.id.magic_indicator3), title);
        // Right after the click the list may not be in the view hierarchy yet, so it is checked
        // for null before the cast and the row count.
        Host.idleUntil(() -> result.findViewById(list) != null && ((RecyclerView) result.findViewById(list)).getChildCount() > 0);
        return result.findViewById(list);
    }
}
