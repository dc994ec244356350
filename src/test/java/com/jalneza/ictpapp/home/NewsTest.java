/*
 * Tests the news list opened from the home shortcuts and the news details page. It covers teacher
 * resources in a two-column grid, trends with their source and tags, favouriting a trend and
 * finding it in MyCollectActivity, and the login prompt shown to guests. The list() helper taps a
 * shortcut and waits until the list's adapter is set and has rows, because the adapter can still
 * be null right after the screen opens.
 */
package com.jalneza.ictpapp.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.newsActivity.NewsDetailsActivity;
import com.jalneza.ictpapp.activity.newsActivity.NewsListActivity;
import com.jalneza.ictpapp.activity.personCenter.MyCollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void teacherResourcesShowInAGridAndOpenInTheNewsPage() {
        NewsListActivity list = list(R.id.tv_teacher_resource);
        assertTrue(Host.texts(list).contains(list.getString(R.string.home_tv2)));
        RecyclerView rows = list.findViewById(R.id.rv_news);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Teacher resources use a two-span grid with ll_item2 rows, while trends are tapped
        // through ll_item3.
        assertEquals(2, ((GridLayoutManager) rows.getLayoutManager()).getSpanCount());
        View first = Screens.row(rows, 0);
        String title = ((TextView) first.findViewById(R.id.tv_title2)).getText().toString();
        Screens.tap(first, R.id.ll_item2);

        NewsDetailsActivity details = Screens.open(list, NewsDetailsActivity.class);
        // Teacher resources cannot be favourited, so their heart icon is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.iv_collect).getVisibility());
        WebView page = details.findViewById(R.id.wv_news);
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand. That makes the
        // page push the news through setNewsData, with the tapped row's title as the first
        // argument.
        Host.idleUntil(() -> "file:///android_asset/news_content.html".equals(shadowOf(page).getLastLoadedUrl()));
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/news_content.html");
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:setNewsData('" + title + "','"));
    }

    @Test
    public void trendsShowTheirSourceAndTag() {
        NewsListActivity list = list(R.id.tv_trends);
        List<String> shown = Host.texts(list);
        assertTrue(shown.toString(), shown.contains(list.getString(R.string.home_tv3)) && shown.contains("2025年秋季ICTP课程开始报名"));
        assertTrue(shown.toString(), shown.contains("最新") && shown.contains("热门") && shown.contains("推荐"));
    }

    @Test
    public void aTrendIsFavouritedShownInMyFavouritesAndUnfavourited() {
        Set<String> favourites = Screens.signIn("home-favourite@example.com").favourites;
        NewsListActivity list = list(R.id.tv_trends);
        RecyclerView rows = list.findViewById(R.id.rv_news);
        Screens.tap(Screens.row(rows, 0), R.id.ll_item3);
        // The intent is captured and the details screen is built from it directly. The same intent
        // is reused below to open the page a second time.
        Intent open = Screens.started(list, NewsDetailsActivity.class);
        String id = open.getStringExtra("newsID");
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class, open).setup().get();
        ImageView heart = details.findViewById(R.id.iv_collect);
        assertEquals(View.VISIBLE, heart.getVisibility());
        // Settling before the tap lets pending loading finish, so the tap toggles from a settled
        // state.
        Screens.settle();
        Screens.tap(heart);
        // xin_liang marks a favourite and hongxin an item that is not a favourite. The news id is
        // added to the user's Store set alongside the icon change.
        Host.idleUntil(() -> Screens.icon(heart) == R.drawable.xin_liang);
        assertTrue(favourites.contains(id));

        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        // MyCollectActivity's second tab, tv_two, lists favourited news, which here is the single
        // trend.
        Screens.tap(mine, R.id.tv_two);
        RecyclerView news = mine.findViewById(R.id.rv_collect_two);
        Host.idleUntil(() -> news.getAdapter().getItemCount() == 1);

        // A fresh details page opens with the favourite icon already shown, and a second tap
        // removes the id again.
        NewsDetailsActivity again = Robolectric.buildActivity(NewsDetailsActivity.class, open).setup().get();
        ImageView heart2 = again.findViewById(R.id.iv_collect);
        Host.idleUntil(() -> Screens.icon(heart2) == R.drawable.xin_liang);
        Screens.tap(heart2);
        Host.idleUntil(() -> Screens.icon(heart2) == R.drawable.hongxin);
        assertFalse(favourites.contains(id));
    }

    @Test
    public void favouritingWithoutATokenAsksToLogIn() {
        NewsListActivity list = list(R.id.tv_trends);
        Screens.tap(Screens.row(list.findViewById(R.id.rv_news), 0), R.id.ll_item3);
        NewsDetailsActivity details = Screens.open(list, NewsDetailsActivity.class);
        // Without a token, tapping the heart shows the please_login toast.
        Screens.tap(details, R.id.iv_collect);
        assertEquals(details.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
    }

    private static NewsListActivity list(int shortcut) {
        MainActivity home = Screens.home();
        Screens.tap(home, shortcut);
        NewsListActivity list = Screens.open(home, NewsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_news);
        Host.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return list;
    }
}
