/*
 * Sets a listener on the MNWSDK singleton that prints each result, login and logout callback. It
 * then initialises the SDK with a Robolectric activity and asks VIVOSDK to pay for one item,
 * letting the main looper run after each step.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lorvera.rhsdk.IMNWSDKListener;
import com.lorvera.rhsdk.MNWPayParams;
import com.lorvera.rhsdk.MNWSDK;
import com.lorvera.rhsdk.VIVOSDK;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game's side of the channel SDK: listener, init (with the automatic login), one pay. */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {

    @Test
    public void run() {
        // This must come before init, because MNWSDK drops onResult, onLoginResult and onLogout
        // events while no listener is set.
        MNWSDK.getInstance().setSDKListener(new IMNWSDKListener() {
            @Override
            public void onResult(int code, String msg) {
                System.out.println("[channel] onResult " + code + " " + msg);
            }

            @Override
            public void onLoginResult(String json) {
                System.out.println("[channel] onLoginResult " + json);
            }

            @Override
            public void onLogout() {
                System.out.println("[channel] onLogout");
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // init stores the activity first and then builds the user plugin through MNWUser, which
        // reads that activity back.
        MNWSDK.getInstance().init(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // init result, then login

        MNWPayParams params = new MNWPayParams();
        // The price is a whole number in the unit noted on the MNWPayParams field.
        params.setPrice(6);
        params.setProductName("60钻石");
        params.setProductDesc("60 diamonds");
        params.setOrderID("order-0001");
        params.setRoleId("role-1");
        params.setExtension("server=1");
        VIVOSDK.getInstance().pay(activity, params);
        shadowOf(Looper.getMainLooper()).idle();                            // the billing answer
    }
}
