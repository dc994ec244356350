/*
 * Robolectric tests of the questions tab and its screens: the list with answerer avatars, a
 * question's details with answers and nested replies, asking a question with an image, favouriting
 * and liking, and the refusals without a login. Like the forum tests, they compare screens with
 * the stub server's Store and open QuestionDetailsActivity either through question, which waits
 * for the title, or with its detail request cancelled. Asking runs through startActivityForResult:
 * the result code and Intent the ask screen sets are handed back to MainActivity, which then shows
 * the new question in the tab.
 */
package com.jalneza.ictpapp.community;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.Login.LoginActivity;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.personCenter.MyCollectActivity;
import com.jalneza.ictpapp.activity.questionsAndAnswers.QuestionDetailsActivity;
import com.jalneza.ictpapp.activity.questionsAndAnswers.SendQuestionActivity;
import com.luck.picture.lib.config.PictureMimeType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    @Before
    public void setUp() {
        Screens.start();
    }

    private RecyclerView questionsTab(MainActivity main) {
        // Tab index 2 is the questions tab; the wait is on laid-out children, not only on bound
        // data.
        Screens.tab(main, 2);
        RecyclerView list = main.findViewById(R.id.rv_questions);
        Host.idleUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /** The question screen as a question row opens it. */
    private QuestionDetailsActivity question(String id) {
        // question_id is the extra the details screen is given.
        Intent intent = new Intent(Screens.app(), QuestionDetailsActivity.class).putExtra("question_id", id);
        QuestionDetailsActivity details = Robolectric.buildActivity(QuestionDetailsActivity.class, intent).setup().get();
        TextView title = details.findViewById(R.id.tv_question_title);
        // The title matching the Store post's title means the detail answer has been bound.
        Host.idleUntil(() -> title.getText().toString().equals(Screens.store().posts.get(id).title));
        return details;
    }

    /** Each row shows one avatar for each of the first five people who answered its question. */
    private static void assertAvatarsOfAnswerers(RecyclerView list) {
        // For each visible row, the distinct authors of comments targeting a post with that title,
        // capped at five, must equal the visible avatar views; for example seven answerers show
        // five avatars and two show two.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String title = ((TextView) row.findViewById(R.id.tv_title)).getText().toString().trim();
            // A Set, so one author who answered twice counts once.
            Set<String> answerers = new HashSet<>();
            for (Store.Post p : Screens.store().posts.values()) {
                for (Store.Comment c : Screens.store().comments) {
                    // Posts are matched by title, the only thing the row offers to identify them.
                    if (p.title.equals(title) && c.target.equals(p.id)) answerers.add(c.author);
                }
            }
            int shown = 0;
            for (int id : new int[]{R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5}) {
                if (row.findViewById(id).getVisibility() == View.VISIBLE) shown++;
            }
            // The title is the failure message, so a failure names its row.
            assertEquals(title, Math.min(5, answerers.size()), shown);
        }
    }

    private Store.Comment last() {
        // comments keeps insertion order; the last entry is the newest.
        return Screens.store().comments.get(Screens.store().comments.size() - 1);
    }

    @Test
    public void theTabListsQuestionsAndARowOpensTheQuestionWithItsAnswers() {
        MainActivity main = Screens.main();
        RecyclerView list = questionsTab(main);
        assertTrue(Host.texts(list).contains("证书申请需要哪些材料？"));

        Screens.tap(Screens.row(list, "如何给零基础学生讲声调？"));
        QuestionDetailsActivity details = Screens.open(main, QuestionDetailsActivity.class);
        RecyclerView answers = details.findViewById(R.id.rv_comment);
        Host.idleUntil(() -> answers.getChildCount() > 0);
        List<String> texts = Host.texts(details);
        assertTrue(texts.toString(), texts.contains("如何给零基础学生讲声调？"));
        assertTrue(texts.contains("学生总是分不清二声和三声。"));
        assertTrue(texts.contains("王芳"));
        assertTrue(texts.contains("先用手势辅助，再做对比练习。"));
        // The first answer row must fill the list's full width.
        assertEquals(answers.getWidth(), answers.getChildAt(0).getWidth());
    }

    @Test
    public void anAskedQuestionWithAnImageIsUploadedAndShowsInTheTab() throws Exception {
        Gallery.open();
        String uid = Screens.signIn("qa.ask@example.com").id;
        MainActivity main = Screens.main();
        RecyclerView list = questionsTab(main);
        Screens.tap(main, R.id.tv_ask);
        // The ask screen is started for a result; the request is kept so its result can be
        // delivered back later.
        ShadowActivity.IntentForResult asked = Screens.forResult(main, SendQuestionActivity.class);
        SendQuestionActivity ask = Robolectric.buildActivity(SendQuestionActivity.class, asked.intent).setup().get();

        File image = Gallery.jpeg("tones.jpg");
        // ofImage mode, since the ask screen takes images.
        Gallery.pick(ask, ask.findViewById(R.id.rv_select_img), Gallery.media(image, "image/jpeg", PictureMimeType.ofImage()));
        Screens.type(ask, R.id.et_question_title, "四声手势图怎么画？");
        Screens.type(ask, R.id.et_question_content, "求一张清楚的图。");
        Screens.tap(ask, R.id.iv_send);
        Host.idleUntil(ask::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The ask screen must finish with result code 1020, the same code handed to receiveResult
        // below.
        assertEquals(1020, shadowOf(ask).getResultCode());
        Store.Post posted = null;
        for (Store.Post p : Screens.store().posts.values()) {
            if (p.title.equals("四声手势图怎么画？")) {
                posted = p;
            }
        }
        assertEquals(uid, posted.uid);
        // kind "issue" tells questions apart from forum posts in the same posts map.
        assertEquals("issue", posted.kind);
        // The third "/"-separated segment (index 2) is the key into the Store's files; its bytes
        // must equal the picked image.
        assertArrayEquals(Files.readAllBytes(image.toPath()), Screens.store().files.get(posted.files.get(0).split("/")[2]).data);

        // Delivers the result to MainActivity as the system would, which must make the tab show
        // the new question.
        shadowOf(main).receiveResult(asked.intent, 1020, shadowOf(ask).getResultIntent());
        Host.idleUntil(() -> Host.texts(list).contains("四声手势图怎么画？"));
        // Avatars are checked again with the new row, which nobody has answered yet and so must
        // show none.
        assertAvatarsOfAnswerers(list);
        Screens.tap(Screens.row(list, "四声手势图怎么画？"));
        QuestionDetailsActivity details = Screens.open(main, QuestionDetailsActivity.class);
        RecyclerView images = details.findViewById(R.id.rv_img);
        // One image row for the one uploaded image.
        Host.idleUntil(() -> images.getChildCount() == 1);
        assertTrue(Host.texts(details).contains("求一张清楚的图。"));
    }

    @Test
    public void withoutALoginAskingFavouritingAndLikingAreRefused() {
        MainActivity main = Screens.main();
        questionsTab(main);
        Screens.tap(main, R.id.tv_ask);
        // Without a login, asking starts LoginActivity instead.
        Screens.started(main, LoginActivity.class);

        QuestionDetailsActivity details = question("502");
        Screens.tap(details, R.id.tv_collect);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        // Clearing the toast keeps the next assertion from passing on the earlier one.
        ShadowToast.reset();
        Screens.tap(details, R.id.tv_question_zan);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.store().posts.get("502").likes.isEmpty());
    }

    @Test
    public void aQuestionWithoutATitleIsNotSent() {
        Screens.signIn("qa.untitled@example.com");
        SendQuestionActivity ask = Robolectric.buildActivity(SendQuestionActivity.class).setup().get();
        // The post count is taken first so the end can show nothing was added.
        int posts = Screens.store().posts.size();
        Screens.type(ask, R.id.et_question_content, "没有标题");
        Screens.tap(ask, R.id.iv_send);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        // A title of spaces passes the screen's check; the server refuses it.
        Screens.type(ask, R.id.et_question_title, "  ");
        // toastAfter waits for the toast that follows the server's answer.
        assertEquals("请输入标题", Screens.toastAfter(() -> Screens.tap(ask, R.id.iv_send)));
        assertFalse(ask.isFinishing());
        assertEquals(posts, Screens.store().posts.size());
    }

    @Test
    public void anAnswerAReplyAndAReplyToTheReplyShowUnderTheQuestion() {
        Screens.signIn("qa.answer@example.com");
        QuestionDetailsActivity details = question("501");
        RecyclerView answers = details.findViewById(R.id.rv_comment);

        // tv1 opens the input for an answer to the question itself.
        Screens.tap(details, R.id.tv1);
        Ui.write(details, "可以用四个声调的手势。");
        Host.idleUntil(() -> Host.texts(answers).contains("可以用四个声调的手势。"));
        Store.Comment answer = last();
        assertEquals("501", answer.parent);

        // Tapping the answer row makes the next write a reply to that answer.
        Screens.tap(Screens.row(answers, "可以用四个声调的手势。"));
        Ui.write(details, "谢谢，我试试。");
        Host.idleUntil(() -> Host.texts(answers).contains("谢谢，我试试。"));
        Store.Comment reply = last();
        assertEquals(answer.id, reply.parent);

        // Replies sit in a nested RecyclerView inside the answer row; tapping one makes the next
        // write a reply to that reply, shown with a "回复" prefix.
        RecyclerView replies = Screens.row(answers, "可以用四个声调的手势。").findViewById(R.id.rv_reply);
        Screens.tap(Screens.row(replies, "谢谢，我试试。"));
        Ui.write(details, "不客气！");
        Host.idleUntil(() -> Host.texts(answers).contains("回复 qa.answer：不客气！"));
        assertEquals(reply.id, last().parent);

        // The answer row is looked up again, since the list rebinds after the new reply.
        RecyclerView shown = Screens.row(answers, "可以用四个声调的手势。").findViewById(R.id.rv_reply);
        Spanned text = (Spanned) ((TextView) Screens.row(shown, "回复 qa.answer：不客气！").findViewById(R.id.tv_reply_content)).getText();
        // Exactly one ForegroundColorSpan must cover the replied-to name with its full-width
        // colon, so only the name is coloured.
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("qa.answer：", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
    }

    @Test
    public void anAnswerCanBeSentBeforeTheQuestionHasLoaded() {
        Screens.signIn("qa.early@example.com");
        Intent intent = new Intent(Screens.app(), QuestionDetailsActivity.class).putExtra("question_id", "501");
        // Only create runs, so the detail request can be cancelled by its tag before it is
        // delivered.
        ActivityController<QuestionDetailsActivity> screen = Robolectric.buildActivity(QuestionDetailsActivity.class, intent).create();
        ICTPApplication.ICTPRequest().cancelAll("question_details");
        QuestionDetailsActivity details = screen.start().postCreate(null).resume().visible().get();

        Screens.tap(details, R.id.tv1);
        Ui.write(details, "还没加载完就回答。");
        Host.idleUntil(() -> Host.texts(details.findViewById(R.id.rv_comment)).contains("还没加载完就回答。"));
        // The answer still attaches to 501 though the details never arrived.
        assertEquals("501", last().parent);
    }

    @Test
    public void aFavouriteQuestionShowsInMyFavouritesUntilTakenBack() {
        String uid = Screens.signIn("qa.favourite@example.com").id;
        QuestionDetailsActivity details = question("502");
        TextView collect = details.findViewById(R.id.tv_collect);
        // hongxin is the icon while not favourited; after the tap it becomes xin_liang and 502
        // joins the user's favourites.
        assertEquals(R.drawable.hongxin, Screens.icon(collect));
        Screens.tap(collect);
        Host.idleUntil(() -> Screens.icon(collect) == R.drawable.xin_liang);
        assertTrue(Screens.store().users.get(uid).favourites.contains("502"));

        // A fresh MyCollectActivity; tv_three switches to its third list, where the favourited
        // question must show.
        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        Screens.tap(mine, R.id.tv_three);
        RecyclerView issues = mine.findViewById(R.id.rv_collect_three);
        Host.idleUntil(() -> Host.texts(issues).contains("证书申请需要哪些材料？"));

        // The first details screen is still usable; tapping again removes the favourite from the
        // Store.
        Screens.tap(collect);
        Host.idleUntil(() -> Screens.icon(collect) == R.drawable.hongxin);
        assertFalse(Screens.store().users.get(uid).favourites.contains("502"));
    }

    @Test
    public void likingAQuestionAndTakingTheLikeBack() {
        String uid = Screens.signIn("qa.like@example.com").id;
        QuestionDetailsActivity details = question("502");
        TextView zan = details.findViewById(R.id.tv_question_zan);
        Screens.tap(zan);
        Host.idleUntil(() -> Screens.icon(zan) == R.drawable.zan1);
        assertTrue(Screens.store().posts.get("502").likes.contains(uid));


        // A newly opened details screen must show the stored like, and tapping it there takes the
        // like back.
        TextView again = question("502").findViewById(R.id.tv_question_zan);
        assertEquals(R.drawable.zan1, Screens.icon(again));
        Screens.tap(again);
        Host.idleUntil(() -> Screens.icon(again) == R.drawable.zan2);
        assertFalse(Screens.store().posts.get("502").likes.contains(uid));
    }
}
