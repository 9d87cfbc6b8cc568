package com.zaltatia.zhichacha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Company profile, sub-companies, the sub-account and sub-company pages, delisting material. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineCompanyTest extends Screens {

    @Before
    public void ready() {
        grantPhotos();
        Glide.tearDown(); // the stand-in's file names repeat from test to test
        signIn(MineTest.CO);
        SPUtils.put(RuntimeEnvironment.getApplication(), "uid", "1"); // stored by the mine page
    }

    /** Waits for the screen's logo upload to answer (nothing on screen tells). */
    static void waitForLogo(Activity a) throws Exception {
        // getDeclaredField looks only at fields declared on the activity's own class, not
        // inherited ones; a screen without logoPath throws NoSuchFieldException, which the
        // caller's throws clause passes on.
        java.lang.reflect.Field f = a.getClass().getDeclaredField("logoPath");
        f.setAccessible(true);
        // Polls until logoPath is non-null, which happens once the upload has answered with a
        // path.
        waitFor(() -> {
            try {
                return f.get(a) != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw a checked exception, so the reflective failure is
                // rethrown unchecked; after setAccessible above it is not expected.
                throw new IllegalStateException(e);
            }
        });
    }

    /** The app links (postmessage://…) of the page a WebView was given. */
    static List<String> links(WebView web) throws Exception {
        List<String> l = new ArrayList<>();
        Matcher m = Pattern.compile("href=\"(postmessage://[^\"]+)\"").matcher(page(shadowOf(web).getLastLoadedUrl()));
        while (m.find()) {
            l.add(m.group(1));
        }
        return l;
    }

    /** Follows the link as the page's tap does and returns the screen it opens. */
    static Intent follow(Activity a, WebView web, String link) {
        // A true result means the client took the URL itself instead of letting the WebView
        // navigate. getNextStartedActivity consumes the shadow's queue, so each call returns only
        // the intent this tap started.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void companyProfileLoadsChecksUploadsAndSaves() throws Exception {
        CompInfoActivity c = open(CompInfoActivity.class); // as the company page's editcompany link opens it
        // The form fills asynchronously, so the name is awaited before the other fields are read.
        waitFor(() -> c.etName.getText().toString().equals("杭州云帆科技有限公司"));
        assertEquals("中型企业|www.yunfan.example|杭州市西湖区文三路100号|张伟|13800000001|0571-88880001",
                c.tvGuiMo.getText() + "|" + c.etWebsite.getText() + "|" + c.etDizhi.getText() + "|" + c.etLianxiren.getText()
                        + "|" + c.etPhone.getText() + "|" + c.etZuoji.getText());
        // fields and toasts are paired by index. Each round empties one field, taps save and
        // expects that field's toast, then restores the old text, so exactly one field is empty
        // per round.
        EditText[] fields = {c.etName, c.etDizhi, c.etLianxiren, c.etPhone, c.etZuoji};
        String[] toasts = {"请输入公司名称", "请输入公司地址", "请输入联系人", "请输入手机号", "请输入座机号"};
        for (int i = 0; i < fields.length; i++) {
            String was = fields[i].getText().toString();
            fields[i].setText("");
            tap(c.tvNext);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            fields[i].setText(was);
        }
        // The request code passed to pickPhoto routes the result to an image: 101 sets the logo
        // here and 102 sets the licence below.
        pickPhoto(c, c.llLogo, 101, png(0xFFCC2211));
        waitForLogo(c);
        tap(c.llGuimo);
        pickOption("微型企业");
        pickPhoto(c, c.ivAdd, 102, png(0xFF2211CC));
        // During the licence upload the save button is disabled and the progress bar shows; saving
        // before both settle would race the upload.
        waitFor(() -> c.progressBar.getVisibility() == View.GONE && c.tvNext.isEnabled());
        c.etWebsite.setText("www.yunfan2.example");
        tap(c.tvNext);
        waitForToast("修改成功");
        assertTrue(c.isFinishing());

        // A second instance loads from the server again, so the new website, scale and both
        // pictures prove the save reached it rather than staying on screen.
        CompInfoActivity d = open(CompInfoActivity.class);
        waitFor(() -> d.etWebsite.getText().toString().equals("www.yunfan2.example"));
        assertEquals("微型企业", d.tvGuiMo.getText().toString());
        waitFor(() -> color(d.ivLogo) == 0xFFCC2211 && color(d.ivLicence) == 0xFF2211CC);

        // A zero-byte file serves as a picture the upload rejects; after the failure toast, saving
        // still succeeds with the licence from before.
        java.io.File empty = new java.io.File(d.getFilesDir(), "empty.png");
        assertTrue(empty.createNewFile());
        pickPhoto(d, d.ivAdd, 102, empty);
        waitForToast("图片上传失败");
        tap(d.tvNext); // saves the rest, keeping the licence
        waitForToast("修改成功");
    }

    @Test
    public void subCompanyIsAddedListedAndEditedKeepingItsLogo() throws Exception {
        // The "add" type opens an empty form whose button reads the add label.
        SonCompActivity a = open(SonCompActivity.class, new Intent().putExtra("uid", "uid").putExtra("type", "add"));
        assertEquals("确认添加", a.tvNext.getText().toString());
        a.etName.setText("杭州云帆物流有限公司");
        tap(a.tvNext);
        // The name is set and the address is not, so the address check answers first; the checks
        // run one field at a time in form order.
        assertEquals("请输入公司地址", ShadowToast.getTextOfLatestToast());
        a.etDizhi.setText("杭州市萧山区机场路8号");
        a.etLianxiren.setText("周杰");
        a.etPhone.setText("13900000042");
        pickPhoto(a, a.llLogo, 101, png(0xFF11CC22));
        waitForLogo(a);
        tap(a.tvGuiMo);
        pickOption("行业3强");
        tap(a.tvNext);
        waitForToast("添加成功");
        assertTrue(a.isFinishing());

        SonCompanyActivity list = open(SonCompanyActivity.class, new Intent().putExtra("where", "XSGS").putExtra("ID", "1"));
        Intent edit = follow(list, list.mWeb, links(list.mWeb).get(1)); // after 杭州云帆软件有限公司 (41)
        assertEquals("alter", edit.getStringExtra("type"));
        // Round 0 expects address number 8 from the add above, saves number 9, and round 1 expects
        // 9 and saves 9 again. The logo colour stays 0xFF11CC22 in both rounds, so a save without
        // a new logo keeps the stored one.
        for (int round = 0; round < 2; round++) {
            SonCompActivity b = open(SonCompActivity.class, edit);
            waitFor(() -> b.etName.getText().toString().equals("杭州云帆物流有限公司"));
            assertEquals("确认修改|行业3强|杭州市萧山区机场路" + (8 + round) + "号",
                    b.tvNext.getText() + "|" + b.tvGuiMo.getText() + "|" + b.etDizhi.getText());
            waitFor(() -> color(b.ivLogo) == 0xFF11CC22);
            b.etDizhi.setText("杭州市萧山区机场路9号"); // an edit without a new logo
            tap(b.tvNext);
            // Saving is asynchronous, so the test waits for the screen to finish before the next
            // round opens the same intent.
            waitFor(b::isFinishing);
        }
    }

    @Test
    public void subAccountAndSubCompanyPagesOpenTheirScreens() throws Exception {
        // The "where" and "ID" extras choose which page the screen loads into its WebView.
        SonAccountActivity acc = open(SonAccountActivity.class, new Intent().putExtra("where", "ZZH").putExtra("ID", "1"));
        assertTrue(shadowOf(acc.mWeb).getLastLoadedUrl().startsWith("https://jobsite.example/"));
        // The page counts one of five sub-accounts, the same "1/5" the company mine page shows.
        assertTrue(page(shadowOf(acc.mWeb).getLastLoadedUrl()).contains("已开通子账号：1/5</p><p>赵敏 13800000005"));
        List<String> links = links(acc.mWeb); // alterAccount (赵敏), addAccount
        for (String link : links) {
            // Each link carries an http URL after its postmessage part, and the screen it opens is
            // Type2Activity with that URL, cut from "http" onward, as its "url" extra.
            assertEquals("Type2Activity " + link.substring(link.indexOf("http")), screen(follow(acc, acc.mWeb, link), "url"));
        }

        SonCompanyActivity co = open(SonCompanyActivity.class, new Intent().putExtra("where", "XSGS").putExtra("ID", "1"));
        String addAccount = links.get(1);
        links = links(co.mWeb); // alterChild&id=41 (杭州云帆软件有限公司), addChild
        assertEquals(2, links.size());
        assertEquals("SonCompActivity 41 alter", screen(follow(co, co.mWeb, links.get(0)), "uid", "type"));
        assertEquals("SonCompActivity uid add", screen(follow(co, co.mWeb, links.get(1)), "uid", "type"));
        assertEquals("Type2Activity " + addAccount.substring(addAccount.indexOf("http")), screen(follow(co, co.mWeb, addAccount), "url"));
        // A tel: link is not a postmessage link, yet the client still claims it and starts an
        // ACTION_VIEW intent on the same URI.
        Intent call = follow(co, co.mWeb, "tel:057188880001"); // other links go to the phone's apps
        assertEquals(Intent.ACTION_VIEW + " tel:057188880001", call.getAction() + " " + call.getDataString());
    }

    @Test
    public void delistingMaterialIsCheckedUploadedAndListed() throws Exception {
        UploadActivity u = open(UploadActivity.class);
        Intent list = tapStarts(u, u.tvYishangchuan);
        assertEquals("CMCX", list.getStringExtra("where"));
        // Seven toasts are paired with seven fills. Each submit fails at the first item still
        // missing, and that item is filled next, so the loop walks every check in order.
        String[] toasts = {"请输入员工姓名", "请输入身份证号码", "请输入开始时间", "请输入离职时间", "请输入岗位", "请选择除名原由", "请上传资料"};
        java.io.File pic = png(0xFF7722AA);
        Runnable[] fills = {() -> u.etName.setText("陈明"), () -> u.etIDCard.setText("330106199001010011"),
            () -> pickDate(u.tvStartTime, "开始日期", 2020, 0, 15), () -> pickDate(u.tvEndTime, "结束日期", 2022, 5, 30),
            () -> u.etGangwei.setText("仓库主管"), () -> tap(u.tvReason), () -> pickPhoto(u, u.ivAdd, 101, pic)};
        for (int i = 0; i < toasts.length; i++) {
            tap(u.tvSubmit);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            fills[i].run();
            // Filling item 5 only opens the reason picker; choosing an option is a separate step.
            if (i == 5) {
                pickOption("营私舞弊");
            }
        }
        assertEquals("2020-01-15 2022-06-30 营私舞弊", u.tvStartTime.getText() + " " + u.tvEndTime.getText() + " " + u.tvReason.getText());
        assertEquals(View.VISIBLE, u.rvImage.getVisibility());
        waitFor(() -> u.tvSubmit.isEnabled() && u.progressBar.getVisibility() == View.GONE);
        // Inside offline the picked upload fails with the network-error toast. Afterwards the
        // button is enabled again and progress is hidden, but submit still asks for material, so
        // one more successful pick is needed.
        offline("http.proxyPort", "1", () -> {
            pickPhoto(u, u.ivAdd, 101, pic);   // the upload can't reach the server
            waitForToast("网络错误");
        });
        assertTrue(u.tvSubmit.isEnabled() && u.progressBar.getVisibility() == View.GONE);
        tap(u.tvSubmit);
        assertEquals("请上传资料", ShadowToast.getTextOfLatestToast());
        pickPhoto(u, u.ivAdd, 101, pic);
        waitFor(() -> u.tvSubmit.isEnabled() && u.progressBar.getVisibility() == View.GONE);
        tap(u.tvSubmit);
        waitForToast("上传成功");
        assertTrue(u.isFinishing());

        WebPageActivity w = open(WebPageActivity.class, list);
        String html = page(shadowOf(w.webView).getLastLoadedUrl());
        assertTrue(html, html.contains("姓名：陈明") && html.contains("岗位：仓库主管")
                && html.contains("在职时间：2020-01-15 至 2022-06-30") && html.contains("除名原因：营私舞弊"));
    }
}
