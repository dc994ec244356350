/*
 * Robolectric tests of the exchange forum: the post list, a post's details with its media and
 * comments, liking, commenting and replying, and submitting a post with picked images and videos.
 * Tests read and sometimes change the stub server's Store (posts, comments, files, the maintenance
 * flag) and compare it with what the screens show. post and unloaded open ForumItemDetailsActivity
 * with a forumId extra; post waits for the details to bind, while unloaded cancels the detail
 * request so the screen must work before its data arrives. Picked media come from Gallery, whose
 * pick helper feeds LocalMedia into a screen's image grid.
 */
package com.jalneza.ictpapp.community;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.exchangeForum.ExchangeForumActivity;
import com.jalneza.ictpapp.activity.exchangeForum.ForumItemDetailsActivity;
import com.jalneza.ictpapp.activity.exchangeForum.SubmitManuscriptActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JzvdStd;
import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    @Before
    public void setUp() {
        Screens.start();
    }

    /**
     * Opens the forum through the home screen's forum entry rather than a direct Intent, so the
     * path a user takes is covered.
     */
    private ExchangeForumActivity forumFromHome() {
        MainActivity main = Screens.main();
        Screens.tap(main, R.id.tv_forum);
        return Screens.open(main, ExchangeForumActivity.class);
    }

    /** The detail screen as a forum row opens it. */
    private ForumItemDetailsActivity post(String forumId) {
        // forumId is the only extra the details screen is given.
        Intent intent = new Intent(Screens.app(), ForumItemDetailsActivity.class).putExtra("forumId", forumId);
        ForumItemDetailsActivity details = Robolectric.buildActivity(ForumItemDetailsActivity.class, intent).setup().get();
        TextView title = details.findViewById(R.id.tv_forum_title);
        // The title matching the Store post's title means the detail answer has been delivered and
        // bound.
        Host.idleUntil(() -> title.getText().toString().equals(Screens.store().posts.get(forumId).title));
        return details;
    }

    /** The detail screen as a row opens it, its detail request cancelled before the main looper could deliver it. */
    private ForumItemDetailsActivity unloaded(String forumId) {
        Intent intent = new Intent(Screens.app(), ForumItemDetailsActivity.class).putExtra("forumId", forumId);
        // Only create runs first, so the detail request it queues can still be cancelled by its
        // tag before the looper delivers it.
        ActivityController<ForumItemDetailsActivity> screen = Robolectric.buildActivity(ForumItemDetailsActivity.class, intent).create();
        ICTPApplication.ICTPRequest().cancelAll("get_forum_details");
        // The remaining lifecycle steps bring the screen up with no post data at all.
        return screen.start().postCreate(null).resume().visible().get();
    }

    @Test
    public void theForumListsPostsAndAPostShowsItsTextImageAndComments() {
        ExchangeForumActivity forum = forumFromHome();
        RecyclerView list = forum.findViewById(R.id.rv_forum);
        // The count turns positive once the list answer is bound.
        Host.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("交流论坛", ((TextView) forum.findViewById(R.id.tv_title)).getText().toString());
        // Screens.row finds the row whose texts contain the title, so the test does not depend on
        // list order.
        View row = Screens.row(list, "第一次上汉语课要准备什么？");
        assertTrue(Host.texts(row).contains("Lucy"));

        Screens.tap(row, R.id.rl_forum_item);
        // The row tap must have started the details screen; Screens.open builds it from that
        // Intent.
        ForumItemDetailsActivity details = Screens.open(forum, ForumItemDetailsActivity.class);
        RecyclerView comments = details.findViewById(R.id.rv_comment);
        // Comments arrive after the post itself, so waiting on child views makes the assertions
        // below see them.
        Host.idleUntil(() -> comments.getChildCount() > 0);
        List<String> texts = Host.texts(details);
        assertTrue(texts.toString(), texts.contains("第一次上汉语课要准备什么？"));
        assertTrue(texts.contains("下个月第一次给成人上汉语课，大家有什么建议？"));
        // The answer count is computed from the Store's comments whose target is 401, so adding
        // seeded comments keeps this line true.
        assertTrue(texts.contains(Screens.store().comments.stream().filter(c -> c.target.equals("401")).count() + "个回答"));
        assertTrue(texts.contains("Mark"));
        assertTrue(texts.contains("先准备好自我介绍和课堂用语。"));
        ListView resources = details.findViewById(R.id.lv_resource);
        // The seeded post has one image and no video: one resource row, image visible, video part
        // gone.
        assertEquals(1, resources.getChildCount());
        assertEquals(View.VISIBLE, resources.getChildAt(0).findViewById(R.id.iv_image).getVisibility());
        assertEquals(View.GONE, resources.getChildAt(0).findViewById(R.id.ll_video).getVisibility());
    }

    @Test
    public void anEmptyForumShowsItsHint() {
        // Forum posts are collected first, because removing map entries while iterating the same
        // map would throw.
        List<Store.Post> forumPosts = new ArrayList<>();
        for (Store.Post p : Screens.store().posts.values()) {
            if (p.kind.equals("forum")) {
                forumPosts.add(p);
            }
        }
        try {
            // removeAll on values() removes the entries from the map itself; the finally block
            // puts each back by id so the Store is whole again afterwards.
            Screens.store().posts.values().removeAll(forumPosts);
            ExchangeForumActivity forum = Robolectric.buildActivity(ExchangeForumActivity.class).setup().get();
            View hint = forum.findViewById(R.id.tv_no_result);
            // Waits for the empty hint, then the list must be hidden.
            Host.idleUntil(() -> hint.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, forum.findViewById(R.id.rv_forum).getVisibility());
        } finally {
            for (Store.Post p : forumPosts) {
                Screens.store().posts.put(p.id, p);
            }
        }
    }

    @Test
    public void postingAndLikingNeedALogin() {
        // No one is signed in, so the send button must only toast and start no activity.
        ExchangeForumActivity forum = Robolectric.buildActivity(ExchangeForumActivity.class).setup().get();
        Screens.tap(forum, R.id.tv_send_forum);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forum).getNextStartedActivity());

        ForumItemDetailsActivity details = post("402");
        // The stored likes are counted before the tap so they can be shown unchanged after it.
        int likes = Screens.store().posts.get("402").likes.size();
        Screens.tap(details, R.id.tv_forum_zan);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(likes, Screens.store().posts.get("402").likes.size());
    }

    @Test
    public void likingThenUnlikingAPostCountsFromTheNumberShown() {
        String uid = Screens.signIn("forum.like@example.com").id;
        Store.Post p = Screens.store().posts.get("402");
        // The shown count is baseLikes plus the stored likes; for example 3 base likes and 1
        // stored like show 4, then 5 after liking.
        int loaded = p.baseLikes + p.likes.size();
        ForumItemDetailsActivity details = post("402");
        TextView zan = details.findViewById(R.id.tv_forum_zan);
        assertEquals(String.valueOf(loaded), zan.getText().toString());

        Screens.tap(zan);
        // The count changes only after the server answers, so the text is awaited; the Store then
        // holds the user's id and the icon is zan1.
        Host.idleUntil(() -> zan.getText().toString().equals(String.valueOf(loaded + 1)));
        assertTrue(p.likes.contains(uid));
        assertEquals(R.drawable.zan1, Screens.icon(zan));

        Screens.tap(zan);
        // Unliking is awaited on the icon; the count must return to the loaded value, not fall
        // below it.
        Host.idleUntil(() -> Screens.icon(zan) == R.drawable.zan2);
        assertEquals(String.valueOf(loaded), zan.getText().toString());
        assertFalse(p.likes.contains(uid));

        // A third tap shows a like can be given again after being taken back, still counted from
        // the shown number.
        Screens.tap(zan);
        Host.idleUntil(() -> Screens.icon(zan) == R.drawable.zan1);
        assertEquals(String.valueOf(loaded + 1), zan.getText().toString());
    }

    @Test
    public void aCommentAndAReplyToItShowInTheReloadedPost() {
        String uid = Screens.signIn("forum.comment@example.com").id;
        ForumItemDetailsActivity details = post("401");
        RecyclerView comments = details.findViewById(R.id.rv_comment);

        // tv1 opens the input for a comment on the post itself.
        Screens.tap(details, R.id.tv1);
        Ui.write(details, "请问用什么教材？");
        Host.idleUntil(() -> Host.texts(comments).contains("请问用什么教材？"));
        // The success toast is the app's question_tv4 string.
        assertEquals(details.getString(R.string.question_tv4), ShadowToast.getTextOfLatestToast());
        // The newest Store comment is the one just sent: its parent is the post and its uid the
        // signed-in user.
        Store.Comment comment = last();
        assertEquals("401", comment.parent);
        assertEquals(uid, comment.uid);

        // Tapping a comment row makes the next write a reply to that comment.
        Screens.tap(Screens.row(comments, "请问用什么教材？"));
        Ui.write(details, "我用的是标准教程。");
        Host.idleUntil(() -> Host.texts(comments).contains("我用的是标准教程。"));
        // The reply's parent is the comment's id, not the post's.
        assertEquals(comment.id, last().parent);
        assertTrue(Host.texts(Screens.row(comments, "请问用什么教材？")).contains("1回复"));
    }

    @Test
    public void aPostCanBeLikedAndCommentedOnBeforeItHasLoaded() {
        String uid = Screens.signIn("forum.early@example.com").id;
        // The details were never fetched, so the like and the comment below must work from forumId
        // alone.
        ForumItemDetailsActivity details = unloaded("402");
        TextView zan = details.findViewById(R.id.tv_forum_zan);
        Screens.tap(zan);
        // Judged by the icon, since no count was ever loaded.
        Host.idleUntil(() -> Screens.icon(zan) == R.drawable.zan1);
        assertTrue(Screens.store().posts.get("402").likes.contains(uid));

        Screens.tap(details, R.id.tv1);
        Ui.write(details, "还没加载完就评论。");
        Host.idleUntil(() -> Host.texts(details.findViewById(R.id.rv_comment)).contains("还没加载完就评论。"));
        // The comment still attaches to post 402.
        assertEquals("402", last().parent);
    }

    @Test
    public void aCommentTheServerCannotTakeSaysSo() {
        Screens.signIn("forum.down@example.com");
        ForumItemDetailsActivity details = post("401");
        Screens.tap(details, R.id.tv1);
        // Maintenance is switched on only after the input is open; the finally switches it off so
        // nothing after this test sees a failing server.
        Screens.store().maintenance = true;
        try {
            assertEquals("发布失败", Screens.toastAfter(() -> Ui.write(details, "服务器在维护吗？")));
        } finally {
            Screens.store().maintenance = false;
        }
    }

    private Store.Comment last() {
        // comments is a list in insertion order, so its last entry is the newest comment.
        return Screens.store().comments.get(Screens.store().comments.size() - 1);
    }

    @Test
    public void aPostWithAnImageAndAVideoIsUploadedListedAndPlayable() throws Exception {
        Screens.signIn("forum.submit@example.com");
        // The controller is kept so the forum can later be paused and resumed to reload its list.
        ActivityController<ExchangeForumActivity> forumScreen = Robolectric.buildActivity(ExchangeForumActivity.class).setup();
        ExchangeForumActivity forum = forumScreen.get();
        Screens.tap(forum, R.id.tv_send_forum);
        SubmitManuscriptActivity submit = Screens.open(forum, SubmitManuscriptActivity.class);
        File image = Gallery.jpeg("card.jpg");
        File video = Gallery.mp4("lesson.mp4", 0);
        // One image and one video, picked with ofAll so both kinds are accepted.
        pick(submit, Gallery.media(image, "image/jpeg", PictureMimeType.ofAll()), Gallery.media(video, "video/mp4", PictureMimeType.ofAll()));
        RecyclerView grid = submit.findViewById(R.id.rv_select_img);
        Screens.idle();
        // Three grid items: the two picked files plus the add tile that Gallery.pick taps.
        assertEquals(3, grid.getAdapter().getItemCount());

        Screens.type(submit, R.id.et_title, "拼音儿歌视频");
        Screens.type(submit, R.id.et_content, "课堂上用的儿歌。");
        Screens.tap(submit, R.id.tv_submit_forum);
        // Waits until the screen finishes after a successful submit; the toast then says the post
        // awaits review.
        Host.idleUntil(submit::isFinishing);
        assertEquals("发布成功,等待审核", ShadowToast.getTextOfLatestToast());
        Store.Post posted = null;
        // The post is found by title because the Store assigns its id.
        for (Store.Post p : Screens.store().posts.values()) {
            if (p.title.equals("拼音儿歌视频")) {
                posted = p;
            }
        }
        assertEquals("课堂上用的儿歌。", posted.content);
        assertEquals(2, posted.files.size());
        // Files keep pick order; the third "/"-separated segment of a path (index 2) is the key
        // into the Store's files, whose data must equal the picked image's bytes.
        assertArrayEquals(Files.readAllBytes(image.toPath()), Screens.store().files.get(posted.files.get(0).split("/")[2]).data);

        // Pause, stop, restart and resume make the forum fetch its list again, where the new post
        // must now appear.
        forumScreen.pause().stop().restart().resume();
        RecyclerView list = forum.findViewById(R.id.rv_forum);
        Host.idleUntil(() -> Host.texts(list).contains("拼音儿歌视频"));
        Screens.tap(Screens.row(list, "拼音儿歌视频"), R.id.rl_forum_item);
        ForumItemDetailsActivity details = Screens.open(forum, ForumItemDetailsActivity.class);
        ListView resources = details.findViewById(R.id.lv_resource);
        Host.idleUntil(() -> resources.getChildCount() == 2);
        // Resources keep upload order, so row 1 is the video: its video part shows, its image is
        // gone, and the player's URL ends with the second file path.
        View videoRow = resources.getChildAt(1);
        assertEquals(View.VISIBLE, videoRow.findViewById(R.id.ll_video).getVisibility());
        assertEquals(View.GONE, videoRow.findViewById(R.id.iv_image).getVisibility());
        JzvdStd player = videoRow.findViewById(R.id.js_video);
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith(posted.files.get(1)));
    }

    private void pick(SubmitManuscriptActivity submit, LocalMedia... picked) throws Exception {
        // Picks through the screen's own image grid.
        Gallery.pick(submit, submit.findViewById(R.id.rv_select_img), picked);
    }

    @Test
    public void aPickerReopenedAndLeftKeepsTheImageAndARefusedPostKeepsTheInput() throws Exception {
        Screens.signIn("forum.keep@example.com");
        SubmitManuscriptActivity submit = Robolectric.buildActivity(SubmitManuscriptActivity.class).setup().get();
        pick(submit, Gallery.media(Gallery.jpeg("kept.jpg"), "image/jpeg", PictureMimeType.ofAll()));
        // An empty pick reopens the picker and returns nothing; the earlier image has to survive
        // it.
        pick(submit);
        // A title of spaces passes the screen's check; the server refuses it.
        Screens.type(submit, R.id.et_title, "  ");
        Screens.type(submit, R.id.et_content, "图片还在。");
        // The screen stays open after the refusal, so the content and the picked image are still
        // there for the retry below with a real title.
        assertEquals("请输入标题", Screens.toastAfter(() -> Screens.tap(submit, R.id.tv_submit_forum)));
        assertFalse(submit.isFinishing());

        Screens.type(submit, R.id.et_title, "再选一次图片");
        Screens.tap(submit, R.id.tv_submit_forum);
        Host.idleUntil(submit::isFinishing);
        assertEquals("发布成功,等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submittingChecksTitleContentSizeAndImageInTurn() throws Exception {
        Screens.signIn("forum.checks@example.com");
        SubmitManuscriptActivity submit = Robolectric.buildActivity(SubmitManuscriptActivity.class).setup().get();
        View send = submit.findViewById(R.id.tv_submit_forum);
        // Checks run in order: an empty title gives forum_tv2, then an empty content forum_tv3.
        Screens.tap(send);
        assertEquals(submit.getString(R.string.forum_tv2), ShadowToast.getTextOfLatestToast());
        Screens.type(submit, R.id.et_title, "只有视频");
        Screens.tap(send);
        assertEquals(submit.getString(R.string.forum_tv3), ShadowToast.getTextOfLatestToast());
        Screens.type(submit, R.id.et_content, "没有图片。");

        // A video alone is refused, since at least one image is required.
        pick(submit, Gallery.media(Gallery.mp4("only.mp4", 0), "video/mp4", PictureMimeType.ofAll()));
        Screens.tap(send);
        assertEquals("请上传一张图片", ShadowToast.getTextOfLatestToast());

        // The video is 201 × 1024 × 1024 = 210,763,776 bytes, written by Gallery.mp4 as a sparse
        // file; a video this large makes send raise a dialog instead of submitting.
        pick(submit, Gallery.media(Gallery.jpeg("big.jpg"), "image/jpeg", PictureMimeType.ofAll()),
                Gallery.media(Gallery.mp4("big.mp4", 201L * 1024 * 1024), "video/mp4", PictureMimeType.ofAll()));
        Screens.tap(send);
        Dialog tooBig = Screens.dialog();
        assertTrue(tooBig.isShowing());
        // tv_continue only closes the dialog and keeps the screen; a second send raises the same
        // dialog, and tv_cancel finishes the screen.
        Screens.tap(tooBig, R.id.tv_continue);
        assertFalse(tooBig.isShowing());
        assertFalse(submit.isFinishing());
        Screens.tap(send);
        assertTrue(tooBig.isShowing());
        Screens.tap(tooBig, R.id.tv_cancel);
        assertTrue(submit.isFinishing());
        // No post carries the test's title, so no step of the checks submitted anything.
        for (Store.Post p : Screens.store().posts.values()) {
            assertFalse(p.title.equals("只有视频"));
        }
    }
}
