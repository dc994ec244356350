/*
 * Tests of the pay screen reached from an unpaid order's details. Online payment hands over to a
 * web page whose URL carries the order id. Leaving that page passes its result back by hand
 * through receiveResult, and the toast then reflects the order's Store status. Bank transfer
 * switches the spinner to the upload panel, where the chosen image goes to the Store and shows
 * again on reopening. Further tests cover an upload with no image, one the server refuses, and a
 * picked image with no file behind it.
 */
package com.jalneza.ictpapp.order;

import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.order.OrderDetailsActivity;
import com.jalneza.ictpapp.activity.order.PayOrderActivity;
import com.jalneza.ictpapp.activity.webviewActivity.WebViewDetailsActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.Store;

import static com.jalneza.ictpapp.order.OrderFlow.buy;
import static com.jalneza.ictpapp.order.OrderFlow.order;
import static com.jalneza.ictpapp.order.OrderFlow.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    @Test
    public void payingOnlineOpensThePayPageAndLeavesTheOrderUnpaid() {
        String email = "online@order.test";
        Screens.signIn(email);
        OrderDetailsActivity details = buy("111");
        PayOrderActivity pay = OrderFlow.pay(details);
        // Going to pay finishes the details screen.
        assertTrue(details.isFinishing());
        // The online way adds a fee to the price paid: 299 plus 2.99 gives 301.99.
        assertTrue(Host.texts(pay).containsAll(List.of("少儿汉语教学", "¥301.99", "¥2.99", "在线支付")));
        RecyclerView courses = pay.findViewById(R.id.rv_order_course);
        // Each course row spans the full width of the list.
        assertEquals(courses.getWidth(), courses.getChildAt(0).getWidth());

        Store.Order placed = order(email, "111");
        WebViewDetailsActivity page = payPage(pay);
        assertEquals(Host.server().baseUrl() + "pay/" + placed.id,
                shadowOf((WebView) page.findViewById(R.id.wv_question)).getLastLoadedUrl());
        // With no payment in the Store, leaving keeps the order at status 1, and the toast names
        // its number.
        assertEquals("支付未完成，订单" + placed.no + "未支付", leave(page, pay));
        assertEquals(1, placed.status);
        // border holds the way chosen on the pay screen: "01" for the default, "02" once rb_pay2
        // is clicked.
        assertEquals("01", placed.border);
    }

    @Test
    public void theResultShowsWhatTheBillingServiceAnswers() {
        String email = "paid@order.test";
        Screens.signIn(email);
        PayOrderActivity pay = OrderFlow.pay(buy("113"));
        // rb_pay2 carries its own fee, so course 113's 199 plus 5.97 gives 204.97.
        pay.findViewById(R.id.rb_pay2).performClick();
        Screens.idle();
        assertTrue(Host.texts(pay).containsAll(List.of("¥204.97", "¥5.97", "境外银行卡")));

        Store.Order placed = order(email, "113");
        WebViewDetailsActivity page = payPage(pay);
        // The status changes after the page opened but before leaving, so the result handling sees
        // a paid order.
        placed.status = 20; // the billing service's confirmation, which only a test may give
        assertEquals("支付成功", leave(page, pay));
        assertEquals("02", placed.border);
    }

    @Test
    public void bankTransferUploadsTheVoucherAndShowsItWhenReopened() throws Exception {
        String email = "voucher@order.test";
        Screens.signIn(email);
        PayOrderActivity pay = uploadPanel(OrderFlow.pay(buy("113")));
        // Bank transfer has no fee, so the total is the course price of 199.0.
        assertTrue(Host.texts(pay).containsAll(List.of("¥199.0", "¥0")));
        assertEquals("请上传境内汇款凭证", ((TextView) pay.findViewById(R.id.tv_pay_hint)).getText().toString());

        File image = new File(Screens.app().getCacheDir(), "voucher.png");
        // A real 6x4 PNG, whose bytes are later compared with what the Store received.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", image);
        pick(pay, image.getAbsolutePath());
        Screens.tap(pay, R.id.tv_upload);
        // After an upload succeeds, a dialog with a close button appears.
        Host.idleUntil(() -> Screens.dialog() != null && Screens.dialog().isShowing()
                && Screens.dialog().findViewById(R.id.iv_close_upload) != null);
        assertTrue(Host.texts(pay).contains("上传成功"));
        Store.Order placed = order(email, "113");
        assertEquals("02", placed.payMode);
        assertArrayEquals(Files.readAllBytes(image.toPath()),
                Screens.store().files.get(placed.remittance.split("/")[2]).data);
        Screens.tap(Screens.dialog(), R.id.iv_close_upload);
        // Closing the dialog also finishes the pay screen.
        assertTrue(pay.isFinishing());

        OrderDetailsActivity again = OrderFlow.details(OrderFlow.myOrders(), 0);
        assertTrue(Host.texts(again).contains("银行汇款"));
        PayOrderActivity reopened = OrderFlow.pay(again);
        // After an upload, reopening goes straight to the upload panel with no fee.
        assertTrue(shown(reopened, R.id.ll_upload_image) && !shown(reopened, R.id.rl_pay));
        assertEquals("¥0", Screens.text(reopened, R.id.tv_bankfee));
        assertEquals("¥199.0", Screens.text(reopened, R.id.tv_all_price));
        ImageView voucher = reopened.findViewById(R.id.iv_upload);
        // The 6x4 voucher, as Glide scales it to the view; the placeholder is square.
        Host.idleUntil(() -> voucher.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) voucher.getDrawable()).getBitmap().getWidth() * 4
                == ((BitmapDrawable) voucher.getDrawable()).getBitmap().getHeight() * 6);
    }

    @Test
    public void anUploadWithNoImageChosenAsksForOne() throws Exception {
        String email = "noimage@order.test";
        Screens.signIn(email);
        PayOrderActivity pay = uploadPanel(OrderFlow.pay(buy("112")));
        Screens.tap(pay, R.id.tv_upload);
        assertEquals("请上传支付凭证", ShadowToast.getTextOfLatestToast());

        // Opening the picker without choosing anything leaves no image, so the upload is refused
        // the same way.
        Screens.pick(pay, pay.findViewById(R.id.iv_upload));
        // The reset lets the next assertion see a new toast rather than the first one.
        ShadowToast.reset();
        Screens.tap(pay, R.id.tv_upload);
        assertEquals("请上传支付凭证", ShadowToast.getTextOfLatestToast());
        // Neither attempt stored a voucher.
        assertEquals("", order(email, "112").remittance);
    }

    @Test
    public void anUploadTheServerRefusesShowsItsMessage() throws Exception {
        String email = "refused@order.test";
        Screens.signIn(email);
        PayOrderActivity pay = uploadPanel(OrderFlow.pay(buy("112")));
        // The status changes after the panel is open, so the refusal comes at upload time.
        order(email, "112").status = 2; // cancelled meanwhile, on another device
        File image = new File(Screens.app().getCacheDir(), "refused.png");
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", image);
        pick(pay, image.getAbsolutePath());
        assertEquals("该订单不能上传凭证", Screens.toastAfter(() -> Screens.tap(pay, R.id.tv_upload)));
        assertFalse(Host.texts(pay).contains("上传成功"));
        // After a refusal the screen stays open for another try.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aPickedImageWithNoFileIsNotUploaded() throws Exception {
        String email = "nofile@order.test";
        Screens.signIn(email);
        PayOrderActivity pay = uploadPanel(OrderFlow.pay(buy("111")));
        // A content URI with no file behind it: the upload fails and nothing is stored.
        pick(pay, "content://media/external/images/media/7");
        assertEquals("凭证上传失败", Screens.toastAfter(() -> Screens.tap(pay, R.id.tv_upload)));
        assertEquals("", order(email, "111").remittance);
    }

    /** Taps pay and opens the pay page it hands over to. */
    private static WebViewDetailsActivity payPage(PayOrderActivity pay) {
        Screens.tap(pay, R.id.tv_go_pay);
        return Screens.open(pay, WebViewDetailsActivity.class);
    }

    /** Leaves the pay page with its back button; returns the Toast the pay screen then shows. */
    private static String leave(WebViewDetailsActivity page, PayOrderActivity pay) {
        Screens.tap(page, R.id.ll_back);
        assertTrue(page.isFinishing());
        // The page's result is not delivered on its own. Passing its result code and intent to the
        // pay screen runs that screen's result handling, whose toast is returned.
        return Screens.toastAfter(() -> shadowOf(pay).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent()));
    }

    /** Chooses the spinner's second entry (voucher upload) and taps pay, which shows the upload panel. */
    private static PayOrderActivity uploadPanel(PayOrderActivity pay) {
        ((Spinner) pay.findViewById(R.id.sp_pay_type)).setSelection(1);
        // A fee of ¥0 shows the spinner change has been applied before pay is tapped.
        Host.idleUntil(() -> "¥0".equals(Screens.text(pay, R.id.tv_bankfee)));
        Screens.tap(pay, R.id.tv_go_pay);
        assertTrue(shown(pay, R.id.ll_upload_image) && shown(pay, R.id.ll_printscreen_upload));
        // The online pay bar and the choice of payment way both hide.
        assertFalse(shown(pay, R.id.rl_pay) || shown(pay, R.id.ll_pay_way));
        return pay;
    }

    /** Taps the voucher image and answers the picker as PictureSelector does when one image is chosen. */
    private static void pick(PayOrderActivity pay, String path) throws Exception {
        // Path and real path both carry the file path. The 6x4 size matches the image the callers
        // write.
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(path);
        media.setMimeType("image/png");
        media.setWidth(6);
        media.setHeight(4);
        Screens.pick(pay, pay.findViewById(R.id.iv_upload), media);
    }
}
