/*
 * Robolectric tests that load the balance through BalancePresenter against the test backend and
 * record the order in which the callback hooks run. Each test logs in or saves a session, builds a
 * SettingActivity to own the request and calls load. It then waits with TestBackend.idleUntil
 * until the finish hook has run before checking the recorded calls and the session.
 */
package app.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;

import com.base.project.activity.mine.SettingActivity;
import com.base.project.app.bean.UserBean;
import com.base.project.app.bean.mine.MyBalanceBean;
import com.base.project.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class BalancePresenterTest {

    /**
     * calls holds the hook names in the order they ran; loaded keeps the bean passed to onLoaded
     * and stays null if that hook never runs.
     */
    private final List<String> calls = new ArrayList<>();
    private MyBalanceBean loaded;

    private void load(AppCompatActivity owner) {
        new BalancePresenter(owner, owner, new BalancePresenter.BalanceCallback() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }

            @Override
            public void onLoaded(MyBalanceBean balanceBean) {
                calls.add("loaded");
                loaded = balanceBean;
            }
        }).load();
    }

    /** The transformer runs the callback's start hook before the request and its finish hook after the answer. */
    @Test
    public void requestRunsTheStartAndFinishHooksAroundTheAnswer() {
        TestBackend.login();
        AppCompatActivity owner = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The stored balance is cleared first, so the non-null check at the end shows that this
        // load saved it.
        UserSession.saveBalance(null);

        load(owner);
        TestBackend.idleUntil(() -> calls.contains("finish"));

        // This order shows that start ran before the answer and finish ran after onLoaded.
        assertEquals("[start, loaded, finish]", calls.toString());
        assertEquals("500", loaded.integral);
        assertNotNull(UserSession.getBalance());
    }

    /** A session the server no longer knows ends through the observer's default error handling. */
    @Test
    public void expiredSessionLogsOut() {
        // The backend starts without a login; instead a user whose token is "expired" is saved,
        // and the token field is emptied.
        TestBackend.start();
        UserBean user = new UserBean();
        user.token = "expired";
        UserSession.token = "";
        UserSession.saveUser(user);
        AppCompatActivity owner = Robolectric.buildActivity(SettingActivity.class).setup().get();

        load(owner);
        TestBackend.idleUntil(() -> calls.contains("finish"));

        // The user and token are gone and onLoaded never ran, yet finish was still recorded,
        // because the finish hook also runs on error.
        assertNull(UserSession.getUser());
        assertEquals("", UserSession.getToken());
        assertNull(loaded);
    }
}
