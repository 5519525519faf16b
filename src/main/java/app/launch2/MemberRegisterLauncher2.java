/*
 * Builds a MemberRegisterWebviewActivity intent. registerKind 0 asks for registration and adds a
 * fixed vosCode, and any other value asks for withdrawal with no code.
 */
package app.launch2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import net.Zenrorex.activity.web.WebviewAction;
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity;

public final class MemberRegisterLauncher2 extends BaseIntentLauncher {
    public final int registerKind;

    @Override
    public final Intent createBaseIntent() {
        Intent intent;
        switch (registerKind) {
            case 0:
                intent = new Intent((ComponentActivity) activity, MemberRegisterWebviewActivity.class);
                intent.putExtra("loginType", WebviewAction.REGIST);
                intent.putExtra("vosCode", "dxywprss20141014002");
                break;
            default:
                intent = new Intent((ComponentActivity) activity, MemberRegisterWebviewActivity.class);
                intent.putExtra("loginType", WebviewAction.WITHDRAW);
        }

        return intent;
    }

    public MemberRegisterLauncher2(ComponentActivity activity, int registerKind) {
        // Base kind 2 falls to the default branch of wrapIntent, which also gives a
        // DefaultIntentLauncher, and registerKind separately picks the action.
        super(activity, 2);
        this.registerKind = registerKind;
    }
}
