package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings' about screen and the signature editor open and show their data. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String version = ((TextView) activity.findViewById(R.id.version_text)).getText().toString();
        assertTrue(version, version.contains(String.valueOf(AppInfo2.versionName)));

        activity.findViewById(R.id.agreement_button).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signatureEditorCountsTheText() {
        // the counter's colour comes from the skin, which the application starts
        ThemeSkinLoader.getInstance().init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalSignatureActivity.class)
                .putExtra(PersonalSignatureActivity.SIGNATURE_TEXT, "hello");
        PersonalSignatureActivity activity = Robolectric.buildActivity(PersonalSignatureActivity.class, intent)
                .setup().get();
        EditText edit = activity.findViewById(R.id.personal_signature_edit);
        TextView counter = activity.findViewById(R.id.signature_number);
        assertEquals("hello", edit.getText().toString());
        assertEquals("5/40", counter.getText().toString());

        edit.append(" world");
        assertEquals("11/40", counter.getText().toString());
    }
}
