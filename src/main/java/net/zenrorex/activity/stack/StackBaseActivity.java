/*
 * Relays to another activity: on a fresh start it launches the class named in its own extras, and
 * otherwise it closes itself. Saving state sets a flag, and once that flag is set, the next resume
 * also finishes the activity.
 */
package net.Zenrorex.activity.stack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Objects;

public abstract class StackBaseActivity extends Activity
{

	public boolean savedState;

	@Override
	public final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		final boolean isFirstLoad;

		// A restored instance carries resumeScreen, so it finishes without launching the target a
		// second time.
		if ((savedInstanceState != null) && savedInstanceState.getBoolean("resumeScreen"))
		{
			isFirstLoad = false;
		}
		else
		{
			isFirstLoad = true;
		}

		if (isFirstLoad)
		{
			final Intent selfIntent = getIntent();

			if (selfIntent != null)
			{
				{
					Integer.toHexString(selfIntent.getFlags());
					isTaskRoot();
					Objects.toString(selfIntent.getExtras());
					toString();
				}

				final Bundle selfIntentExtras = selfIntent.getExtras();

				if (selfIntentExtras != null)
				{
					final Class<?> targetIntentClass = (Class<?>)selfIntentExtras.getSerializable("IntentClass");

					if (targetIntentClass != null)
					{
						final int targetIntentFlags = selfIntentExtras.getInt("IntentFlags", 0);
						final Intent targetIntent = new Intent(this, targetIntentClass);
						targetIntent.setFlags(targetIntentFlags);
						// All extras of the launching intent are copied, IntentClass and
						// IntentFlags included. The relay stays open after starting the target.
						targetIntent.putExtras(selfIntent);
						startActivity(targetIntent);

						return;
					}
				}
			}
		}

		finish();
	}

	@Override
	public final void onDestroy()
	{
		toString();
		super.onDestroy();
	}

	@Override
	public final void onResume()
	{
		super.onResume();

		final boolean finishing = isFinishing();

		toString();

		// Once state has been saved, returning to this activity closes it unless it is already
		// finishing.
		if (savedState && !finishing)
		{
			finish();
		}
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState)
	{
		toString();

		savedState = true;
		outState.putBoolean("resumeScreen", true);

		super.onSaveInstanceState(outState);
	}

}
