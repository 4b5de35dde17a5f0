package com.baidu.netdisk.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CallbackParam;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.component.caller.AccountApiInvoker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Calls between components: a @Caller interface reaches the @Provider class it names. */
@RunWith(RobolectricTestRunner.class)
public class ComponentCallTest {

    /** The provider side, as a component has it. */
    public static class EchoProvider {
        public String echo(String text, int times) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < times; i++) {
                builder.append(text);
            }
            return builder.toString();
        }

        public void ask(ProviderCallback callback) {
            callback.onAnswer("42");
        }
    }

    public interface ProviderCallback {
        void onAnswer(String answer);
    }

    @CallbackParam("com.baidu.netdisk.kernel.ComponentCallTest$ProviderCallback")
    public interface CallerCallback {
        void onAnswer(String answer);
    }

    @Caller("com.baidu.netdisk.kernel.ComponentCallTest$EchoProvider")
    public interface EchoApiGen {
        String echo(String text, int times);

        void ask(CallerCallback callback);

        boolean missing();
    }

    @Caller("com.baidu.netdisk.nothing.Here")
    public interface AbsentApiGen {
        String echo(String text, int times);
    }

    @Test
    public void callsReachTheProviderAndCallbacksComeBack() {
        EchoApiGen api = CommunicationManager.getInstance().getApiFactory().create(EchoApiGen.class);
        assertEquals("abab", api.echo("ab", 2));
        final String[] answer = new String[1];
        api.ask(new CallerCallback() {
            @Override
            public void onAnswer(String text) {
                answer[0] = text;
            }
        });
        assertEquals("42", answer[0]);
        assertFalse(api.missing());
    }

    @Test
    public void withoutTheProviderCallersFallBack() {
        assertNull(CommunicationManager.getInstance().getApiFactory().create(AbsentApiGen.class));
        // No account is signed in: the account component (ACCommonApi) answers so.
        assertFalse(AccountApiInvoker.isLogin());
        assertNull(AccountApiInvoker.getBduss());
        assertFalse(AccountMode.isLogin());
    }
}
