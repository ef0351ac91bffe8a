/*
 * Launches the app to its login screen, finds the clickable span in the hint text and fires its
 * click. It then checks that the screen this opens loads the agreement URL in its WebView. Last,
 * it fetches that URL over the network and checks that the page carries the agreement heading.
 */
package com.solmevia.imdsk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.view.activity.login.LoginActivity;
import com.solmevia.imdsk.view.activity.login.ShowLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.URL;
import java.util.Scanner;

/** Job 7: the user agreement, opened from the link in the login screen's hint. */
@RunWith(AppTestRunner.class)
public class AgreementTest {

    @Test
    public void agreementLinkShowsTheAgreement() throws Exception {
        LoginActivity login = LoginDriver.launch();
        TextView hint = login.findViewById(R.id.tv_login_hint);
        Spanned text = (Spanned) hint.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first clickable span must cover exactly the bracketed title, so a hint that puts
        // another link first fails here.
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(hint);   // what the link movement method does on a tap

        ShowLinkActivity agreement = LoginDriver.open();
        String url = shadowOf((WebView) agreement.findViewById(R.id.wv_show_link)).getLastLoadedUrl();
        assertEquals(UrlPools.UNCLEKON_PROTOCOL, url);
        // The \A delimiter matches only at the start of input, so next() returns the whole page as
        // one token.
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(page.next().contains("<h3>用户协议</h3>"));
        }
    }
}
