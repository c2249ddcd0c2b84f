/*
 * Walks one new account through binding a referrer. The bind form appears, and an empty ID and
 * then an unknown ID are each rejected with a toast. The seeded ID is then accepted and the screen
 * closes. A second opening shows the referrer's details with the form hidden. The steps share one
 * account and run in order, so each one relies on the server state the step before it left.
 */
package com.quanonor.ui.userinfo;

import static com.quanonor.ui.fragment.MyFragmentTest.me;
import static com.quanonor.ui.fragment.MyFragmentTest.newUser;
import static com.quanonor.ui.fragment.MyFragmentTest.panel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.quanonor.Harness;
import com.quanonor.R;
import com.quanonor.ui.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user without a referrer binds one (the seeded user 10000); the screen then shows that referrer. */
@RunWith(RobolectricTestRunner.class)
public class SuperiorActivityTest {

    @Before
    public void server() {
        Harness.server();
    }

    @Test
    public void bindsAReferrerThenShowsIt() {
        // newUser gives a phone and password pair. A fresh account has no referrer yet, which is
        // why the form is offered.
        String[] user = newUser();
        MainFragment home = me(Harness.login(user[0], user[1]));
        SuperiorActivity bind = Harness.open(panel(home, "我的推荐人"));
        // The bind row turning visible is what shows the screen has loaded and is offering to
        // bind.
        Harness.waitFor(() -> bind.findViewById(R.id.superior_rl_bind).getVisibility() == View.VISIBLE);
        EditText id = (EditText) bind.findViewById(R.id.superior_nikname_xt);
        // Submitting with the field still empty must only raise the enter-ID toast.
        bind.findViewById(R.id.superior_btn_submit).performClick();
        Harness.toast("请输入推荐人ID");
        // 99999 belongs to no user, so the server rejects it.
        id.setText("99999");
        bind.findViewById(R.id.superior_btn_submit).performClick();
        Harness.toast("推荐人不存在");
        id.setText("10000");
        bind.findViewById(R.id.superior_btn_submit).performClick();
        // This waits rather than asserts, because the screen only finishes once the bind reply has
        // come in.
        Harness.waitFor(bind::isFinishing);

        // Reopening the panel gives a new SuperiorActivity, which loads the bound referrer again.
        SuperiorActivity shown = Harness.open(panel(home, "我的推荐人"));
        Harness.waitFor(() -> Harness.texts(shown.getWindow().getDecorView()).contains("13900000000"));
        String texts = Harness.texts(shown.getWindow().getDecorView());
        // The referrer's nickname, name and phone must appear as three texts in a row, in that
        // order, each followed by a newline.
        assertTrue(texts, texts.contains("老李\n李大明\n13900000000\n"));
        // With a referrer bound, the bind form stays hidden.
        assertEquals(View.GONE, shown.findViewById(R.id.superior_rl_bind).getVisibility());
    }
}
