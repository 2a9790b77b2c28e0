/*
 * Opens the help screen and checks that its text view shows the help string resource. Clicking the
 * OK image must finish an activity that was not finishing before the click.
 */
package com.qualenor.footballwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the help screen shows the help text and its OK image closes it. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void showsTheHelpAndOkClosesIt() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertEquals(help.getString(R.string.help), ((TextView) help.findViewById(R.id.textView1)).getText().toString());
		assertFalse(help.isFinishing());
		help.findViewById(R.id.imageView4).performClick();
		assertTrue(help.isFinishing());
	}
}
